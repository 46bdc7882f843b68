/*
 * Builds one ImageView page per picture address, loaded through Picasso, and one dot per address
 * in the dot layout. The constructor draws the first dot black. setPrimaryItem repaints the dots
 * so that only the dot with the shown page's index is black. Pages and dots are matched by index.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solderio.shop.R;
import com.solderio.shop.auto.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 轮播图 of picture addresses, one page a picture; the dots in the dot layout follow the page shown.
 */
public class AutoViewPagerAdapter2 extends RecyclingPagerAdapter {

	private List<String> list;
	private Context context;
	private ViewGroup dotLayout;

	public AutoViewPagerAdapter2(List<String> list, Context context, ViewGroup dotLayout) {
		this.list = list;
		this.context = context;
		this.dotLayout = dotLayout;
		// A null list adds no dots, matching the count of 0.
		for (int i = 0; list != null && i < list.size(); i++) {
			ImageView dot = new ImageView(context);
			dot.setImageResource(i == 0 ? R.mipmap.dot_black : R.mipmap.dot_white);
			dotLayout.addView(dot);
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		// A recycled page view is reused, and the new picture is loaded into it.
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Picasso.with(context).load(list.get(position)).into(image);
		return image;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Called whenever the pager settles on a page. With three dots and position 1, dot 1 turns
		// black and dots 0 and 2 turn white.
		for (int i = 0; i < dotLayout.getChildCount(); i++) {
			((ImageView) dotLayout.getChildAt(i)).setImageResource(i == position ? R.mipmap.dot_black : R.mipmap.dot_white);
		}
	}
}
