/*
 * Hosts a two-tab favourites screen whose tabs are ShopFragment (index 0) and Shop2Fragment (index
 * 1), switched by CouponTabUtils2 through a radio group. The edit label toggles an edit mode: it
 * shows or hides the delete button, sets the static isShowDelete flag, and tells only the current
 * tab's adapter to show its selection state. Delete gathers the ids of checked items from the
 * current tab's adapter list into the shared listss field, hands them to that fragment's delete
 * method, then clears listss. onCreate must look up the views before wiring listeners or building
 * the tab helper, since both use those fields.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.fragment.SC.Shop2Fragment;
import com.dorrobex.A6970406947389.fragment.SC.ShopFragment;
import com.dorrobex.A6970406947389.utils.CouponTabUtils2;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScActivity extends ActionBarActivity implements View.OnClickListener{
	private TextView tv_edit;
	private Button btn_delete;
	/**
	 * Static, so it can be read without an instance; it is true while edit mode shows the delete
	 * button and false once edit mode is left.
	 */
	public static boolean isShowDelete = false;
	private RadioGroup rg;
	private RelativeLayout rlFan;
	private RadioButton rb1;
	private RadioButton rb2;
	private CouponTabUtils2 couponTabUtils;
	private ShopFragment available;
	private Shop2Fragment shopFrag;
	/**
	 * The order here fixes the tab indexes: getCurTab() returning 0 means ShopFragment, and any
	 * other value means Shop2Fragment.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wode_shou_cang);
		// Must come before setOnclickListeer, which dereferences rlFan, tv_edit and btn_delete,
		// and before CouponTabUtils2 receives rg, rb1 and rb2.
		inint();
		setOnclickListeer();
		
		available = new ShopFragment();
		shopFrag = new Shop2Fragment();	
		
		fragments.add(available);
		fragments.add(shopFrag);
		LinearLayout img_layout = (LinearLayout) findViewById(R.id.img_view);
				LinearLayout img_layout2 = (LinearLayout) findViewById(R.id.img_view2);
		couponTabUtils = new CouponTabUtils2(this.getSupportFragmentManager(),fragments, R.id.act_wode_shou_cang_fl,rg,this,rb1,rb2,
				img_layout,img_layout2);
	}
	public void inint(){
		tv_edit = (TextView) findViewById(R.id.tv_edit);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		rg = (RadioGroup) findViewById(R.id.act_wode_shou_cang_rl);
		rlFan = (RelativeLayout) findViewById(R.id.act_wode_shou_cang_fan);
		rb1 = (RadioButton) findViewById(R.id.act_wode_shou_cang_rl01);
		rb2 = (RadioButton) findViewById(R.id.act_wode_shou_cang_rl02);
	}
	public void setOnclickListeer(){
		rlFan.setOnClickListener(this);
		
		tv_edit.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.act_wode_shou_cang_fan  :
			finish();
			break;
		case R.id.tv_edit:
			boolean isEdit=false;
			
			// The current mode is read back from the label text. If it equals the edit text, the
			// tap enters edit mode; any other text leaves edit mode.
			if(tv_edit.getText().equals("编辑")){
				isEdit = true;
			}else{
				isEdit=false;
			}
			if(isEdit){
				tv_edit.setText("完成");
				btn_delete.setVisibility(View.VISIBLE);
				isShowDelete = true;
				doEditListener(true);
			}else{
				tv_edit.setText("编辑");
				btn_delete.setVisibility(View.GONE);
				isShowDelete = false;
				doEditListener(false);
			}
			
			break;
		case R.id.btn_delete:

			// Tab 0 collects the product_id of each checked item, and the other tab collects
			// shop_zid. With no checked items, an empty list is still passed to the delete method.
			if(getCurTab()==0){
				if(available.adapter!=null){
					if(available.adapter.list!=null && available.adapter.list.size()!=0){
					for (int i = 0; i < available.adapter.list.size(); i++) {
						if(available.adapter.list.get(i).isCheck){
							listss.add(available.adapter.list.get(i).product_id);
						}
					}
					
					available.deleteGoods(listss);
					}else{
						Toast.makeText(ScActivity.this, "没有数据", Toast.LENGTH_LONG).show();
					}
				}
			}else{
				if(shopFrag.adapter!=null&&shopFrag.adapter.list!=null&&shopFrag.adapter.list.size()!=0){

					if(shopFrag.adapter.list!=null && shopFrag.adapter.list.size()!=0){
						for (int i = 0; i < shopFrag.adapter.list.size(); i++) {
							if(shopFrag.adapter.list.get(i).isCheck){
								listss.add(shopFrag.adapter.list.get(i).shop_zid);
							}
						}
						shopFrag.deleteShops(listss);
						}else{
							Toast.makeText(ScActivity.this, "没有数据", Toast.LENGTH_LONG).show();
				}
				}
			}
			// listss is a field reused on every tap, so it is emptied after each delete, on the
			// no-data path as well, so the next delete starts from nothing.
			listss.clear();
			break;
		}
	}
	private HashMap<String,String> selectMapShopCarts = new HashMap<String,String>();
	List<String> listss = new ArrayList<String>();
	
	/**
	 * Only the visible tab's adapter changes. A null adapter is skipped, so that tab keeps its
	 * previous display state.
	 */
	public void doEditListener(boolean isShow){
		if(getCurTab()==0){
			if(available.adapter!=null){
				available.adapter.setIsShow(isShow);
			}
		}else{
			if(shopFrag.adapter!=null){
				shopFrag.adapter.setIsShow(isShow);
			}
		}
	}
	/**
	 * Reads the index kept by the tab helper, so it needs onCreate to have built couponTabUtils
	 * first.
	 */
	public int getCurTab(){
		return couponTabUtils.currentTab;
	}
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		TCAgent.onResume(this);
	};
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		TCAgent.onPause(this);
	};
}
