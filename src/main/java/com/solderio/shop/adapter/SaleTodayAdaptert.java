/*
 * Supplies list rows for HuodongEntity promotions. Each row is inflated from sale_today_list the
 * first time it is needed, and its child views are cached in a ViewHolder stored as the row's tag,
 * so recycled rows skip the lookups. For each position, the entity's promotion image URL goes to
 * the shared Universal Image Loader together with display options from ImageLoad, and the image is
 * loaded asynchronously into the row's ImageView.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.CustomDigitalClock;
import com.solderio.shop.bean.HuodongEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SaleTodayAdaptert extends BaseGenericAdapter<HuodongEntity> {

	DbUtils dbUtils;
	LinearLayout layout;
	LinearLayout layout2;
	Handler mHandle;
	/**
	 * getInstance returns the library-wide singleton, so this adapter shares its memory and disk
	 * caches with every other adapter that uses it.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions instance=ImageLoad.getInstance();
	public SaleTodayAdaptert(List<HuodongEntity> dataSource, Context context) {

		super(context, dataSource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder VH;
		// A null convertView means the list has no recycled row to hand back, so a new row is
		// inflated and the holder is filled; a recycled row already carries its holder as the tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.sale_today_list, null);
			dbUtils = DbUtils.create(context);
			VH = new ViewHolder();
			VH.sale_today = (ImageView) convertView.findViewById(R.id.sale_today);
			VH.today_avarage = (TextView) convertView.findViewById(R.id.today_avarage);
			VH.sale_context = (TextView) convertView.findViewById(R.id.sale_context);
			VH.remainTime = (CustomDigitalClock) convertView.findViewById(R.id.remainTime);
			convertView.setTag(VH);
			

		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		final HuodongEntity newsale = dataSource.get(position);	
		// The cache size limit is 50 * 1024 * 1024 = 52,428,800 bytes.
		BitmapUtils bitmapUtils = new BitmapUtils(context,FileUtils.GetBitmapCachePath(), 50*1024*1024);
		// Universal Image Loader remembers which URI each ImageView was last given, so a late load
		// for a row's previous item is not shown once the row is reused.
		imageLoader.displayImage(newsale.getPromotion_img(), VH.sale_today, instance);

		return convertView;
	}

     


	/**
	 * One instance is attached to each inflated row as its tag.
	 */
	public class ViewHolder {
		public ImageView sale_today;
		public TextView today_avarage;
		public TextView sale_context;
		public TextView  sale_hour;	
		public TextView  sale_minute;
		public TextView  sale_millis;
		public CustomDigitalClock remainTime;
		
	}

	
	
}
