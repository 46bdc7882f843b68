/*
 * Drives an endlessly repeating image banner with a row of page dots. getCount reports
 * Integer.MAX_VALUE for a non-empty list, and getCurrentPosition folds each page position back to
 * a list index with position % size, so the pictures cycle. dotLayout holds one dot per item,
 * built by addDot. onPageSelected colours the dots, and getView also calls it on every bind, so
 * the dots follow the page most recently bound or selected. A tap on a page hands that item's
 * sign, type1, type2 and id to ActivityDistributor.sign.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.auto.RecyclingPagerAdapter;
import com.solderio.shop.model.Autoviewpager;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ActivityDistributor;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

/**
 * 自定义ViewPagerAdapter,完成自动滚动
 */
public class AutoViewPagerAdapter extends RecyclingPagerAdapter implements ViewPager.OnPageChangeListener{

	HttpUtils httpUtils = new HttpUtils();
	List<Autoviewpager> list;
	Context context;
	LinearLayout dotLayout;
	LayoutInflater inflate;
	ActivityDistributor signBean;
	Intent intent;
	public AutoViewPagerAdapter(List<Autoviewpager> list, Context context,LinearLayout dotLayout) {
		this.list = list;
		this.context = context;
		this.dotLayout=dotLayout;
		this.inflate=LayoutInflater.from(context);
		//添加dot
		addDot();
		//数据处理类
		signBean = new ActivityDistributor();
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero pages, so getView, which divides by the list size, is
		// only reached when the list has items.
		if (list==null||list.isEmpty()) return 0;
		return Integer.MAX_VALUE;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ViewHolder vh;
		if (null == view) {
			view = inflate.inflate(R.layout.todayvp_image,container, false);
			vh = new ViewHolder(view);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// Each bind makes its own BitmapUtils with a 50 MB cache (52,428,800 bytes) and lou2 as
		// both the loading and the failed image.
		BitmapUtils bitmapUtils = new BitmapUtils(context,FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
		bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
		bitmapUtils.display(vh.img, list.get(getCurrentPosition(position)).getImg());
		// Recolours the dots for this page; e.g. with 4 items, page 6 marks dot 2.
		onPageSelected(position);
		
		// The item is looked up when tapped, from the list held at that moment, by folding the
		// captured page position.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String sign = list.get(getCurrentPosition(position)).getSign();
				String type1 = list.get(getCurrentPosition(position)).getType1();
				String type2 = list.get(getCurrentPosition(position)).getType2();
				String id = list.get(getCurrentPosition(position)).getId();
			    signBean.sign(sign, type1, type2, id, context);
			}
		});
		return view;
	}
	
	private class ViewHolder{
		ImageView img;
		public ViewHolder(View view){
			img = (ImageView) view.findViewById(R.id.img);
		}
	}
	
	/**
	 * Replaces the list, rebuilds the dots and refreshes the pager.
	 */
	public void notifyDataSetChanged(List<Autoviewpager> list) {
		// Old dots are removed before new ones are added, so the dot count equals the new list
		// size; onPageSelected looks up one dot per item by index.
		this.list = list;
		dotLayout.removeAllViews();
		addDot();
		notifyDataSetChanged();
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The dot at the folded index turns dot_black and every other dot turns dot_white.
		for (int i = 0; i < list.size(); i++) {
			ImageView img = (ImageView) dotLayout.getChildAt(i);
			if (getCurrentPosition(position) == i) {
				img.setImageResource(R.mipmap.dot_black);
			} else {
				img.setImageResource(R.mipmap.dot_white);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
	
	/**
	 * The list must be non-empty, because a remainder by zero throws ArithmeticException; e.g.
	 * size 3 and position 7 give 1.
	 */
	private int getCurrentPosition(int position){
		return position%list.size();
	}
	private void addDot(){
		for (int i = 0;i <list.size(); i++) {
			ImageView img = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 10 is in pixels and spaces the dots apart.
			params.rightMargin = 10;
			// These starting colours (first white, the rest black) last only until the first
			// onPageSelected, which getView triggers on every bind.
			if (i == 0) {
				img.setImageResource(R.mipmap.dot_white);
			} else {
				img.setImageResource(R.mipmap.dot_black);
			}
			img.setLayoutParams(params);
			dotLayout.addView(img);
		}
	}

}
