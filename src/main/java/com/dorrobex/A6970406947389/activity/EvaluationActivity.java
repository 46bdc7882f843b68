/*
 * Shows a two-tab screen whose radio buttons switch between an EvaluationFragment and an
 * Evaluation2Fragment in one container. onCreate inflates the layout, wires the back area, looks
 * up the views and builds the fragment list in tab order, then hands everything to
 * CouponTabUtils2.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.fragment.Evaluation.Evaluation2Fragment;
import com.solderio.shop.fragment.Evaluation.EvaluationFragment;
import com.dorrobex.A6970406947389.fragment.SC.Shop2Fragment;
import com.dorrobex.A6970406947389.fragment.SC.ShopFragment;
import com.dorrobex.A6970406947389.utils.CouponTabUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的评论
 * 
 *
 */
public class EvaluationActivity extends FragmentActivity {
	private CouponTabUtils2 couponTabUtils;
	private RadioGroup rg;
	private RadioButton rb1, rb2;
	private RelativeLayout rlFan;
	private TextView tv_edit;
	private Button btn_delete;
	/**
	 * Static, so the flag is shared by every instance of this activity and outlives any single
	 * screen.
	 */
	public static boolean isShowDelete = false;
	private List<Fragment> fragments = new ArrayList<>();

	private ShopFragment available;
	private HashMap<String, String> selectMapShopCarts = new HashMap<String, String>();
	List<String> listss = new ArrayList<String>();
	private Shop2Fragment shopFrag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myevaluation);
		RelativeLayout fanhui=(RelativeLayout) findViewById(R.id.act_wode_shou_cang_fan);
		// Tapping the back area only closes this activity, returning to whatever screen launched
		// it.
		fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EvaluationActivity.this.finish();
			}
		});
		
				
		tv_edit = (TextView) findViewById(R.id.tv_edit);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		/**
		 * 控件
		 */
		rg = (RadioGroup) findViewById(R.id.act_wode_shou_cang_rl);
		rlFan = (RelativeLayout) findViewById(R.id.act_wode_shou_cang_fan);
		rb1 = (RadioButton) findViewById(R.id.act_wode_shou_cang_rl01);
		rb2 = (RadioButton) findViewById(R.id.act_wode_shou_cang_rl02);

		// List order matters: index 0 pairs with rb1 and the first image layout, index 1 with rb2
		// and the second, so both fragments are created before the helper is built.
		fragments.add(new EvaluationFragment());
		fragments.add(new Evaluation2Fragment());

		LinearLayout img_layout = (LinearLayout) findViewById(R.id.img_view);
		LinearLayout img_layout2 = (LinearLayout) findViewById(R.id.img_view2);
		// CouponTabUtils2 handles tab switching. The two image layouts are passed alongside the
		// two radio buttons.
		couponTabUtils = new CouponTabUtils2(getSupportFragmentManager(),
				fragments, R.id.act_wode_shou_cang_fl, rg, this, rb1, rb2,
				img_layout, img_layout2);

	}

}
