package com.dorrobex.A6970406947389.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Two tabs over one container: the checked radio button shows its fragment (the first button the
 * first fragment, the second the second) and the line under it; a fragment is added on its first
 * showing and hidden while the other tab shows.
 */
public class CouponTabUtils2 implements RadioGroup.OnCheckedChangeListener {
	private final FragmentManager fragmentManager;
	private final List<Fragment> fragments;
	private final int containerId;
	private final RadioButton firstButton, secondButton;
	private final LinearLayout firstLine, secondLine;
	/**
	 * One flag per fragment, set once it has been added, so a later showing reuses it instead of
	 * adding it twice.
	 */
	private final boolean[] added;
	/** The tab showing: 0 or 1. */
	public int currentTab;

	public CouponTabUtils2(FragmentManager fragmentManager, List<Fragment> fragments, int containerId,
			RadioGroup group, Activity activity, RadioButton firstButton, RadioButton secondButton,
			LinearLayout firstLine, LinearLayout secondLine) {
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
		this.containerId = containerId;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.firstLine = firstLine;
		this.secondLine = secondLine;
		added = new boolean[fragments.size()];
		// Checked before the listener is set, so this first check does not call showTab;
		// showTab(0) below then runs exactly once.
		firstButton.setChecked(true);
		group.setOnCheckedChangeListener(this);
		showTab(0);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the second button's counts as the first tab.
		int tab = checkedId == secondButton.getId() ? 1 : 0;
		(tab == 0 ? firstButton : secondButton).setChecked(true);
		showTab(tab);
	}

	/** Shows the tab (0 or 1), as a check of its button does. */
	public void init(int tab) {
		showTab(tab);
	}

	private void showTab(int tab) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Loops over every fragment, but only two lines exist; a tab past 1 shows its fragment
		// with both lines hidden.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (i == tab) {
				if (!added[i]) {
					transaction.add(containerId, fragment);
					added[i] = true;
				}
				transaction.show(fragment);
			} else if (added[i]) {
				transaction.hide(fragment);
			}
		}
		// One commit per switch, so the hide and the show take effect together.
		transaction.commit();
		currentTab = tab;
		firstLine.setVisibility(tab == 0 ? View.VISIBLE : View.INVISIBLE);
		secondLine.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
	}
}
