/*
 * Runs an endlessly looping image banner with a row of dot indicators. A non-empty list reports
 * Integer.MAX_VALUE pages, and each page position is folded back to a list index by modulo.
 * getView loads that item's image through a cached bitmap loader and sends taps to
 * ActivityDistributor.sign with the item's sign, types and id. addDot rebuilds one dot per item,
 * and onPageSelected repaints the dots, using flagpos as shared state between calls.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.auto.RecyclingPagerAdapter;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

public class AutoViewPagerAdapter extends RecyclingPagerAdapter implements ViewPager.OnPageChangeListener {

	HttpUtils httpUtils = new HttpUtils();
	LayoutInflater inflate;
	private ViewGroup dotLayout;
	List<Autoviewpager> list;
	Intent intent;
	Context context;
	/**
	 * Last page position whose dot was painted black. It stays -1 until the first match.
	 */
	int flagpos = -1;

	public AutoViewPagerAdapter(List<Autoviewpager> list, Context context, ViewGroup viewGroup) {
		this.list = list;
		this.context = context;
		this.dotLayout = viewGroup;
		this.inflate = LayoutInflater.from(context);
		// The list must be non-null here, because addDot reads its size.
		addDot();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup container) {

		ViewHolder vh;
		if(null == convertView) {
			convertView = inflate.inflate(R.layout.todayvp_image,container, false);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}

		// A new loader is built for every page, with 1024 * 1024 * 50 = 52,428,800 as its cache
		// size argument.
		BitmapUtils bu = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 1024 * 1024 * 50);
		// 加载失败 显示的图片
		bu.configDefaultLoadFailedImage(R.drawable.lou2);
		// 加载中 显示的图片
		bu.configDefaultLoadingImage(R.drawable.lou2);
		bu.display(vh.img, list.get(getCurrentPosition(position)).getImg());
		// Repaints the dots each time a page is built, not only when the pager reports a
		// selection.
		onPageSelected(position);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looks the item up at tap time. For example, with 3 items, position 7 maps to
				// index 1.
				String sign=list.get(getCurrentPosition(position)).getSign();
				String type1=list.get(getCurrentPosition(position)).getType1();
				String type2=list.get(getCurrentPosition(position)).getType2();
				String id=list.get(getCurrentPosition(position)).getId();
				ActivityDistributor.sign(sign,type1,type2,id,context);
			}

		});

		return convertView;
	}

	private void gotoProductDetail(String shops_id) {
		Intent intent = new Intent(context, NewShopxqActivity.class);
		intent.putExtra("productId", shops_id);
		context.startActivity(intent);
	}

	// 无限循环轮播
	@Override
	public int getCount() {
		// An empty or null list gives 0 pages, so getView never computes a modulo by zero.
		return (null == list || list.isEmpty()) ? 0 : Integer.MAX_VALUE;
	}

	public void notifyDataSetChanged(List<Autoviewpager> list) {
		// Replaces the list, rebuilds the dots and refreshes the pager.
		this.list = list;
		addDot();
		// addDot runs before the refresh, so the dot count matches the new list.
		notifyDataSetChanged();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		String toString=position+"===";
		for (int i = 0; i < list.size(); i++) {
				ImageView img = (ImageView) dotLayout.getChildAt(i);
				// A position below the last painted one is replaced by flagpos - 1. For example,
				// flagpos 5 and position 2 become 4, which with 3 items gives index 1.
				if(position<flagpos){
					position=flagpos-1;
				}
				toString+=position+"===";
				int currentPosition=getCurrentPosition(position);
				toString+=currentPosition;
				if(currentPosition==i){
					img.setImageResource(R.mipmap.dot_black);
					flagpos=position;
				}else{
					img.setImageResource(R.mipmap.dot_white);
				}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * 获取真实的position
	 */
	private int getCurrentPosition(int position) {
		// The result is in 0..size-1 only for non-negative positions, and a size of 0 would throw
		// ArithmeticException.
		return position % list.size();
	}

	private class ViewHolder {
		ImageView img;

		public ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.img);
		}
	}

	private void addDot() {
		// 删除已有的
		dotLayout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			ImageView img = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.rightMargin = 10;
			if(i==0){
				img.setImageResource(R.mipmap.dot_white);
			}else{
				img.setImageResource(R.mipmap.dot_black);
			}
			img.setLayoutParams(lp);
			dotLayout.addView(img);
		}
	}

}
