/*
 * Binds ProsEntity products to sale_today_list rows. Each row shows the product name in the
 * average text view and loads the product's master image through the shared Universal Image Loader
 * instance with the options from ImageLoad. Rows are recycled through a ViewHolder kept as the
 * view's tag. The holder also looks up the VIP name text and the countdown clock, but getView
 * leaves both untouched.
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
import com.solderio.shop.bean.ProsEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SaleTodayAdapters extends BaseGenericAdapter<ProsEntity> {
	// 创建ImageLoader对象
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	LinearLayout layout;
	LinearLayout layout2;
	//配置图片加载及显示选项
	DisplayImageOptions instance = ImageLoad.getInstance();
	DbUtils dbUtils;
	Handler mHandle;
	public SaleTodayAdapters(List<ProsEntity> list, Context context) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			// The row is inflated without a parent, so the parent does not apply the root's layout
			// params.
			convertView = inflater.inflate(R.layout.sale_today_list, null);
			// A new DbUtils handle is created for each inflated row view and stored in the field.
			dbUtils=DbUtils.create(context);
			VH = new ViewHolder();
			VH.sale_today = (ImageView) convertView.findViewById(R.id.sale_today);
			// 均价
			VH.today_avarage = (TextView) convertView
					.findViewById(R.id.today_avarage);
			// 属于哪一场VIP·
			VH.sale_context = (TextView) convertView.findViewById(R.id.sale_context);

			VH.remainTime=(CustomDigitalClock) convertView.findViewById(R.id.remainTime);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		final ProsEntity Newsale = dataSource.get(position);
		// The product name goes into the view the layout uses for the average figure.
		VH.today_avarage.setText(Newsale.getProduct_name());

	    long curTime = System.currentTimeMillis();// 毫秒	  
	    
		new BitmapUtils(context, FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);
		// ImageLoader.getInstance() is a singleton that must be initialised with a configuration
		// before displayImage is called. The image is loaded with the options from ImageLoad.
		imageLoader.displayImage(Newsale.getMastermap(), VH.sale_today, instance);


		return convertView;
	}

	public class ViewHolder {
		public TextView sale_hour, sale_minute, sale_millis,sale_num;
		public ImageView sale_today;
		public TextView today_avarage, sale_context;
		public CustomDigitalClock remainTime;

	}
}
