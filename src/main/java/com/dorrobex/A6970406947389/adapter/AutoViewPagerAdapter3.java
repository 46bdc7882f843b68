/*
 * Endless image banner like AutoViewPagerAdapter, but it does not listen to page changes itself.
 * Dots are recoloured only through onPageSelected(position, current), which getView calls with
 * mode 4 on every bind. Page positions up to Integer.MAX_VALUE fold to list indexes with position
 * % size, and a tap forwards the item's sign, type1, type2 and id to ActivityDistributor.sign.
 * notifyDataSetChanged(list) swaps the data and rebuilds one dot per item in dotLayout.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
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
public class AutoViewPagerAdapter3 extends RecyclingPagerAdapter {

	HttpUtils httpUtils = new HttpUtils();
	List<Autoviewpager> list;
	Context context;
	LinearLayout dotLayout;
	LayoutInflater inflate;
	ActivityDistributor signBean;
	Intent intent;
	
	public AutoViewPagerAdapter3(List<Autoviewpager> list, Context context,
                                 LinearLayout dotLayout) {
		this.list = list;
		this.context = context;
		this.dotLayout = dotLayout;
		this.inflate = LayoutInflater.from(context);
		//添加dot
		addDot();
		//数据处理类
		signBean = new ActivityDistributor();
	}

	@Override
	public int getCount() {
		// Reporting zero pages for a null or empty list keeps getCurrentPosition from dividing by
		// zero during binds.
		if (list == null || list.isEmpty())
			return 0;
		return Integer.MAX_VALUE;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ViewHolder vh;
		if (null == view) {
			view = inflate.inflate(R.layout.todayvp_image, container, false);
			vh = new ViewHolder(view);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// A fresh BitmapUtils per bind, with a 50 MB cache and lou2 shown while loading or after a
		// failure.
		BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);
		bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);
		bitmapUtils.display(vh.img, list.get(getCurrentPosition(position)).getImg());
		// Mode 4 marks the dot for this page's own item.
		onPageSelected(position,4);
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The item is looked up at tap time from the current list, using the captured page
				// position folded by the list size.
				String sign = list.get(getCurrentPosition(position)).getSign();
				String type1 = list.get(getCurrentPosition(position)).getType1();
				String type2 = list.get(getCurrentPosition(position)).getType2();
				String id = list.get(getCurrentPosition(position)).getId();
				signBean.sign(sign, type1, type2, id, context);
			}
		});
		return view;
	}

	private class ViewHolder {
		ImageView img;

		public ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.img);
		}
	}

	/**
	 * One dot per item, with a 10 pixel right margin; the first starts black, which matches what
	 * mode 4 shows for position 0.
	 */
	private void addDot() {
		for (int i = 0; i < list.size(); i++) {
			ImageView img = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 10;
			if (i == 0) {
				img.setImageResource(R.mipmap.dot_black);
			} else {
				img.setImageResource(R.mipmap.dot_white);
			}
			img.setLayoutParams(params);
			dotLayout.addView(img);
		}
	}

	/**
	 * Replaces the data with the given list and rebuilds the dots in dotLayout.
	 */
	public void notifyDataSetChanged(List<Autoviewpager> list) {
		this.list = list;
		// Removing the old dots first keeps the dot count equal to the new list size, which
		// onPageSelected relies on when it fetches dots by index.
		dotLayout.removeAllViews();
		addDot();
		notifyDataSetChanged();
	}

	/**
	 * Colours the dots for a page position, with current choosing the mode. Mode 4 marks position
	 * % size. Mode 5 marks the next item: with 3 items, position 5 gives po = 6 % 3 = 0, so dot 0
	 * turns black. Any other mode leaves the dots unchanged.
	 */
	public void onPageSelected(int position, int current) {
		if (current == 4) {
			for (int i = 0; i < list.size(); i++) {
				ImageView img = (ImageView) dotLayout.getChildAt(i);
				if (getCurrentPosition(position) == i) {
					img.setImageResource(R.mipmap.dot_black);
				} else {
					img.setImageResource(R.mipmap.dot_white);
				}
			}
		} else if (current == 5) {
			// po is already reduced modulo the size, so the getCurrentPosition call below leaves
			// it unchanged.
			int po = (position + 1) % list.size();
			for (int i = 0; i < list.size(); i++) {
				ImageView img = (ImageView) dotLayout.getChildAt(i);
				if (getCurrentPosition(po) == i) {
					img.setImageResource(R.mipmap.dot_black);
				} else {
					img.setImageResource(R.mipmap.dot_white);
				}
			}
		}
	}
	
	/**
	 * The list must be non-empty; e.g. 4 items and position 10 give index 2.
	 */
	private int getCurrentPosition(int position) {
		return position % list.size();
	}
}
