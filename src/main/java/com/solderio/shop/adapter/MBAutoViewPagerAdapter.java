/*
 * Feeds a ViewPager as an endless banner carousel and keeps a row of dot indicators in step with
 * it. The constructor and notifyDataSetChanged(List) fill the given LinearLayout with one
 * ImageView dot per banner. getView maps the pager's virtual position onto a list index, loads
 * that banner's image and sends taps to ActivityDistributor.sign. onPageSelected recolours the
 * dots, so the dot layout must hold exactly list.size() ImageView children in list order. The list
 * must be non-null at construction because addDot reads its size.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solderio.shop.R;
import com.solderio.shop.auto.RecyclingPagerAdapter;
import com.solderio.shop.entity.MBbannerEntity;
import com.solderio.shop.utils.ActivityDistributor;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MBAutoViewPagerAdapter extends RecyclingPagerAdapter implements ViewPager.OnPageChangeListener {


	List<MBbannerEntity> list;
	Context context;
	LayoutInflater inflate;
	private LinearLayout dotLayout;

	public MBAutoViewPagerAdapter(List<MBbannerEntity> list, Context context,
			LinearLayout dotLayout) {
		super();
		this.list = list;
		this.context = context;
		this.dotLayout=dotLayout;
		inflate = LayoutInflater.from(context);
		addDot();
	}

	// A very large count lets the banner scroll endlessly.
	@Override
	public int getCount() {
		// A null or empty list yields no pages, so getCurrentPosition is never asked to take a
		// remainder by zero.
		if (list == null || list.isEmpty()) {
			return 0;
		} else {
			return Integer.MAX_VALUE;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * The dots are rebuilt before the pager is notified, so their count matches the new list by
	 * the time pages are rebound.
	 */
	public void notifyDataSetChanged(List<MBbannerEntity> list) {
		this.list = list;
		dotLayout.removeAllViews();
		addDot();
		notifyDataSetChanged();
	}
	@Override
	public void onPageSelected(int position) {
		// Example: with 3 banners and position 7, 7 % 3 = 1, so dot 1 becomes dot_black and dots 0
		// and 2 dot_white; addDot starts with the opposite colouring until this runs.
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
	public View getView(final int position, View convertView,  ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.todayvp_image, parent,false);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// A new BitmapUtils with a 50 * 1024 * 1024 = 52,428,800 byte cache is built on every
		// call; the launcher icon shows while loading and on failure.
		BitmapUtils bitmapUtils = new BitmapUtils(context,
				FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.ic_launcher);
		bitmapUtils.configDefaultLoadingImage(R.mipmap.ic_launcher);
		
		bitmapUtils.display(vh.img, list.get(getCurrentPosition(position)).getImg());
		onPageSelected(position);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The captured virtual position is mapped through the list current at tap time,
				// not at bind time.
				String sign = list.get(getCurrentPosition(position))
						.getSign();
				String type1 = list.get(getCurrentPosition(position))
						.getType1();
				String type2 = list.get(getCurrentPosition(position))
						.getType2();
				String id = list.get(getCurrentPosition(position)).getId();
				ActivityDistributor.sign(sign, type1, type2, id, context);
				
			}
		});

		return convertView;
	}

	/**
	 * Maps the virtual pager position onto an index of the banner list.
	 */
	private int getCurrentPosition(int position) {
		// Example: with 4 banners, position 10 gives 10 % 4 = 2.
		return position % list.size();
	}

	private void addDot() {

		for (int i = 0; i < list.size(); i++) {

			ImageView img = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 10;
			if (i == 0) {
				img.setImageResource(R.mipmap.dot_white);
			} else {
				img.setImageResource(R.mipmap.dot_black);
			}
			img.setLayoutParams(params);

			dotLayout.addView(img);
		}

	}
	
	private class ViewHolder {

		ImageView img;

		public ViewHolder(View view) {

			img = (ImageView) view.findViewById(R.id.img);

		}

	}

}
