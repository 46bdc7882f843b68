/*
 * Binds Newsale records for the limited-time sale list. Each row shows the VIP banner and, when
 * the record is marked active, an activity logo. The constructor builds one BitmapUtils with the
 * shared cache path, which is used for the logos. Banners instead go through a new default
 * BitmapUtils created on each bind. Rows are recycled through a ViewHolder stored as the view's
 * tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Newsale;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.utils.TypeFont;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 今日限时购 适配器
 */
public class SaleTodayAdapter extends BaseGenericAdapter<Newsale> {
	// 创建ImageLoader对象
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	LinearLayout layout;
	LinearLayout layout2;
	//配置图片加载及显示选项
	DisplayImageOptions instance = ImageLoad.getInstance();
	Typeface customFont;
	DbUtils dbUtils;
	BitmapUtils bitmapUtils;

	Handler mHandle;
	public SaleTodayAdapter(List<Newsale> list, Context context) {
		super(context, list);
		customFont = TypeFont.getFont(context);
        // The cache size is 50 * 1024 * 1024 = 52,428,800 bytes, and this one instance serves the
        // logo of every row.
        this.bitmapUtils=new BitmapUtils(context, FileUtils.GetBitmapCachePath(),50 * 1024 * 1024);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sale_today_list, null);
			dbUtils=DbUtils.create(context);
			VH = new ViewHolder();
			VH.sale_today = (ImageView) convertView.findViewById(R.id.sale_today);
			VH.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		final Newsale Newsale = dataSource.get(position);
		// The logo loads only when is_act equals "Y", and is cleared otherwise, so a recycled view
		// doesn't keep the previous row's logo. A null is_act throws NullPointerException.
		if(Newsale.getIs_act().equals("Y")){
			bitmapUtils.display(VH.img_logo, Newsale.getAct());
		}else{
			VH.img_logo.setImageDrawable(null);
		}
	long curTime = System.currentTimeMillis();
	   	
		// This local shadows the bitmapUtils field, so the banner is loaded through a
		// default-configured instance created per bind rather than the shared cache path.
		final BitmapUtils bitmapUtils=new BitmapUtils(context);
		bitmapUtils.display(VH.sale_today, Newsale.getApp_vip_banner());


		return convertView;
	}

	public class ViewHolder {
		public TextView sale_hour, sale_minute, sale_millis,sale_num;
		public ImageView sale_today,img_logo;
		public TextView today_avarage, sale_context;

	}
}
