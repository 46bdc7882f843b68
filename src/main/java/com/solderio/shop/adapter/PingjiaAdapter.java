/*
 * Builds the rows of a review form, one per ordered item. Each row shows product details from the
 * adapter's Order_item list and, for the matching PingjiaBean in pingjia.getGoods(), a comment
 * box, a star rating and five photo slots with a camera button. Comment text and ratings are
 * written into the bean as the user edits them. Captures and deletions go to the uploadImgLisener
 * through clickCarmer, which receives the live indexMap so that slot choice is shared between
 * adapter and listener. indexMap holds each product's last filled slot and map2 its rating, both
 * keyed by product id and seeded in the constructor.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Order_item;
import com.solderio.shop.bean.PingjiaBean;
import com.solderio.shop.bean.PingjiaJson;
import com.solderio.shop.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PingjiaAdapter extends BaseGenericAdapter {

	private static final String TAG = "PingjiaAdapter";
	private int bmpNum = 0;

	/**
	 * Per product id, the last photo slot taken (0..5); the next capture goes into the first slot
	 * after it that holds no photo (slot 1 again once slot 5 is taken).
	 */
	private Map<String, Integer> indexMap = new HashMap<String, Integer>();	//存储图片序号
	/**
	 * Starts at 5 for every product. While it stays 5, getView forces five stars into the bar and
	 * the bean; any other value makes the row show the bean's stored serve.
	 */
	private Map<String, Integer> map2 = new HashMap<String, Integer>();	//存储星级

	Context context;

	private PingjiaJson pingjia;

	private uploadImgLisener lisener;

	/**
	 * Holds the most recent delete popup, so that its buttons can dismiss it.
	 */
	private Dialog dialog;
	private boolean isTap;

	/**
	 * Both maps get one entry per product id in pingjia's goods: rating 5 and slot 0. Goods
	 * sharing a product id share a single entry in each map.
	 */
	public PingjiaAdapter(uploadImgLisener lisener, List dataSource, Context context, PingjiaJson pingjia){
		super(context, dataSource);
		this.context = context;
		this.pingjia = pingjia;
		this.lisener = lisener;
		for(int i = 0;i<pingjia.getGoods().size();i++){
			map2.put(pingjia.getGoods().get(i).getProduct_id(), 5);
			indexMap.put(pingjia.getGoods().get(i).getProduct_id() , 0);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so each call wires
		// fresh listeners to fresh views and no view state carries over between rows.
		final ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.item_g_act_ping_jia_listview,
				null);
		holder.shopImg = (ImageView) convertView.findViewById(R.id.item_g_act_ping_jia_iv_logo);
		holder.productText = (TextView) convertView
				.findViewById(R.id.item_g_act_ping_jia_tv_jieshao);
		holder.productDetialText = (TextView) convertView
				.findViewById(R.id.item_g_act_ping_jia_tv_beizhu);
		holder.zekouText = (TextView) convertView
				.findViewById(R.id.item_g_act_ping_jia_tv_zhekou);
		holder.productMoneyText = (TextView) convertView
				.findViewById(R.id.item_g_act_ping_jia_tv_yuan);
		holder.trueMoneyText = (TextView) convertView
				.findViewById(R.id.item_g_act_ping_jia_tv_jia);
		holder.xingjiBar = (RatingBar) convertView
				.findViewById(R.id.item_g_act_ping_jia_rb_fen);
		holder.yijianEdit = (EditText) convertView
				.findViewById(R.id.item_g_act_ping_jia_edt_neirong);

		holder.photo1 = (ImageView) convertView.findViewById(R.id.item_g_act_ping_jia_iv01);
		holder.photo2 = (ImageView) convertView.findViewById(R.id.item_g_act_ping_jia_iv02);
		holder.photo3 = (ImageView) convertView.findViewById(R.id.item_g_act_ping_jia_iv03);
		holder.photo4 = (ImageView) convertView.findViewById(R.id.item_g_act_ping_jia_iv04);
		holder.photo5 = (ImageView) convertView.findViewById(R.id.item_g_act_ping_jia_iv05);

		holder.photo = (ImageView) convertView.findViewById(R.id.item_g_act_ping_jia_poth);

		// The same position indexes both the adapter's list and pingjia.getGoods(), so the two
		// lists must hold the same items in the same order.
		final Order_item g = (Order_item) getItem(position);
		final PingjiaBean goods = pingjia.getGoods().get(position);

		// Copies every edit into the bean, so typed text survives when the row is rebuilt. The
		// watcher is attached before setText below, so that call also fires it once; a null
		// content is shown as "" and written back to the bean as "".
		holder.yijianEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String contentStr = holder.yijianEdit.getText().toString();
				goods.setContent(contentStr);
			}
		});

		goods.setZorder_id(g.getZorder_id());

		// Filled slots are shown and loaded with the inherited bitmapUtils, while blank ones keep
		// the layout's visibility. Only a filled fifth slot hides the camera button, so no capture
		// can be started while slot five holds a photo.
		if (!Utils.isBlank(goods.getImg1())) {//设置图片imageview
			holder.photo1.setVisibility(View.VISIBLE);
			bitmapUtils.display(holder.photo1, goods.getImg1());
		}
		if (!Utils.isBlank(goods.getImg2())) {
			holder.photo2.setVisibility(View.VISIBLE);
			bitmapUtils.display(holder.photo2, goods.getImg2());
		}
		if (!Utils.isBlank(goods.getImg3())) {
			holder.photo3.setVisibility(View.VISIBLE);
			bitmapUtils.display(holder.photo3, goods.getImg3());
		}
		if (!Utils.isBlank(goods.getImg4())) {
			holder.photo4.setVisibility(View.VISIBLE);
			bitmapUtils.display(holder.photo4, goods.getImg4());
		}
		if (!Utils.isBlank(goods.getImg5())) {
			holder.photo.setVisibility(View.GONE);
			holder.photo5.setVisibility(View.VISIBLE);
			bitmapUtils.display(holder.photo5, goods.getImg5());
		}

		// A long press on a slot opens the delete popup for that slot number (1 to 5). Returning
		// false reports the long click as not consumed.
		holder.photo1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showPop(holder.photo, holder.photo1, position, 1, goods);
				return false;
			}
		});
		holder.photo2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showPop(holder.photo, holder.photo2, position, 2, goods);
				return false;
			}
		});
		holder.photo3.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showPop(holder.photo, holder.photo3, position, 3, goods);
				return false;
			}
		});
		holder.photo4.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showPop(holder.photo, holder.photo4, position, 4, goods);
				return false;
			}
		});
		holder.photo5.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showPop(holder.photo, holder.photo5, position, 5, goods);
				return false;
			}
		});



		// Picks the slot to fill, stores it in indexMap, then asks the listener to capture into
		// that slot's view. Example: indexMap 2 with img1 and img2 set and img3 blank stops the
		// scan at 2, stores 3 and passes photo3. After slot 1 is deleted, indexMap is 0 and img1
		// is "", so photo1 is chosen next.
		holder.photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Log.w(TAG, "item " + position +"  ,pingjiaItem.getProduct_id():" + goods.getProduct_id());
				Log.w(TAG, "bmpNum=" + bmpNum +" ,indexMap:" + indexMap.get(goods.getProduct_id()));

				// Slots still holding a photo (after a deletion before them) are skipped, not overwritten.
				String[] imgs = {goods.getImg1(), goods.getImg2(), goods.getImg3(), goods.getImg4(), goods.getImg5()};
				// The bound test comes first, so imgs is never read at index 5.
				while(indexMap.get(goods.getProduct_id())<5 && !Utils.isBlank(imgs[indexMap.get(goods.getProduct_id())])){
					indexMap.put(goods.getProduct_id() , indexMap.get(goods.getProduct_id()) + 1);
				}
				// When every slot from the current index on is full, the choice restarts at slot
				// 1.
				if(indexMap.get(goods.getProduct_id())>=5){
					indexMap.put(goods.getProduct_id() , 0);
				}
					// Each branch stores the slot number being filled (index plus one) before the
					// call, so the listener reads the new value from indexMap together with the
					// matching photo view.
					if(indexMap.get(goods.getProduct_id()) ==0){
						indexMap.put(goods.getProduct_id() , 1);
						Log.w(TAG, "bmpNum=" + bmpNum +" ,indexMap:" + indexMap.toString());
						lisener.clickCarmer(goods.getProduct_id(), position, indexMap,  holder.photo1, true);

					}else if(indexMap.get(goods.getProduct_id()) ==1){
						indexMap.put(goods.getProduct_id() , 2);
						Log.w(TAG, "bmpNum=" + bmpNum +" ,indexMap:" + indexMap.toString());
						lisener.clickCarmer(goods.getProduct_id(), position, indexMap, holder.photo2, true);

					}else if(indexMap.get(goods.getProduct_id()) ==2){
						indexMap.put(goods.getProduct_id() , 3);
						Log.w(TAG, "bmpNum=" + bmpNum +" ,indexMap:" + indexMap.toString());
						lisener.clickCarmer(goods.getProduct_id(), position, indexMap, holder.photo3, true);

					}else if(indexMap.get(goods.getProduct_id()) ==3){
						indexMap.put(goods.getProduct_id() , 4);
						Log.w(TAG, "bmpNum=" + bmpNum +" ,indexMap:" + indexMap.toString());
						lisener.clickCarmer(goods.getProduct_id(), position, indexMap, holder.photo4, true);

					}else if(indexMap.get(goods.getProduct_id()) ==4){
						indexMap.put(goods.getProduct_id() , 5);
						Log.w(TAG, "bmpNum=" + bmpNum +" ,indexMap:" + indexMap.toString());
						lisener.clickCarmer(goods.getProduct_id(), position, indexMap, holder.photo5, true);
					}



			}
		});

		holder.yijianEdit.setText(goods.getContent());
		holder.productText.setText(g.getProductname());
		bitmapUtils.display(holder.shopImg, g.getProduct_map());
		holder.productDetialText.setText(g.getProduct_ad());
		holder.productMoneyText.setText(g.getOne_price());
		holder.trueMoneyText.setText(g.getMarket_price() + " 元");
		// Example: a user rating of 4.5 stores 4.5 in the bean but 4 in map2, so a rebuilt row
		// shows 4.5 from getServe. A rating of exactly 5 makes map2 5 again, and the row shows
		// five stars.
		if (map2.get(goods.getProduct_id()) != 5) {
			holder.xingjiBar.setRating(goods.getServe());
		}else{
			holder.xingjiBar.setRating(5);
			goods.setServe(5);
		}

		//评分最低为一星
		holder.xingjiBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				Log.w(TAG, "rating=" + rating);

				// Clamps the rating to at least one star for the bar, the bean and the map.
				float clamped = (rating <= 1)?1:rating;
				ratingBar.setRating(clamped);
				goods.setServe(clamped);
				map2.put(goods.getProduct_id() , (int) clamped);
			}
		});

		return convertView;
	}

	/**
	 * 
	 * @param carmraImg 拍照图片
	 * @param imgView 长按的具体图片
	 */
	private void showPop(final ImageView carmraImg, final ImageView imgView, final int position, final int imgIndex, final PingjiaBean pingjiaBean) {
		// Shows a delete/cancel popup for one photo slot. Context must be an Activity, because it
		// is cast to inflate the layout and to read the display size. Delete shows the camera
		// button again, hides the slot's view, clears that image URL to "" and sets indexMap to
		// the slot number minus one. The next camera click then checks this slot first: deleting
		// slot 3 sets indexMap to 2, and with img3 now "" the scan stops there and slot 3 is
		// refilled.
		final View views = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_pop_del, null);
		TextView txtDel = (TextView) views.findViewById(R.id.txt_del);
		TextView txtCancel = (TextView) views.findViewById(R.id.txt_cancel);

		txtDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				carmraImg.setVisibility(View.VISIBLE);
				imgView.setVisibility(View.GONE);

				dialog.dismiss();

				switch (imgIndex){
					case 1:
						pingjiaBean.setImg1("");
						indexMap.put(pingjiaBean.getProduct_id() , 0);
						break;
					case 2:
						pingjiaBean.setImg2("");
						indexMap.put(pingjiaBean.getProduct_id() , 1);
						break;
					case 3:
						pingjiaBean.setImg3("");
						indexMap.put(pingjiaBean.getProduct_id() , 2);
						break;
					case 4:
						pingjiaBean.setImg4("");
						indexMap.put(pingjiaBean.getProduct_id() , 3);
						break;
					case 5:
						pingjiaBean.setImg5("");
						indexMap.put(pingjiaBean.getProduct_id() , 4);
						break;
				}
				// The listener receives indexMap already lowered, the emptied view, and isAdd
				// false.
				lisener.clickCarmer(pingjiaBean.getProduct_id(), position, indexMap, imgView, false);//减一
			}
		});

		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Created on every call and stored in the field that the button listeners read at click
		// time, which by then holds this dialog.
		dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
		dialog.setContentView(views, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// The window fills the width, and its y offset is set to the display height read from the
		// activity's default display.
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		// 设置显示位置
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public static class ViewHolder {
		ImageView shopImg;
		TextView productText;
		TextView productDetialText;
		TextView zekouText;
		TextView productMoneyText;
		TextView trueMoneyText;
		RatingBar xingjiBar;
		EditText yijianEdit;
		ImageView photo1;
		ImageView photo2;
		ImageView photo3;
		ImageView photo4;
		ImageView photo5;
		ImageView photo;
	}

	/**
	 * clickCarmer is called with isAdd true and the view to fill for a capture, and with false and
	 * the emptied view after a deletion. indexMap is the adapter's own map, so any change the
	 * listener makes to it steers the next slot choice.
	 */
	public interface uploadImgLisener{
		public void clickCarmer(String productId, int position, Map<String, Integer> indexMap, View imageView, boolean isAdd );
	}

}
