/*
 * Fills a grid of recommended products. Each cell shows a picture, name, price, rounded discount
 * and a sold-out mark. getView reuses a recycled cell through the ViewHolder in its tag, and the
 * holder sizes the cell from the screen width when it is first built. Pictures load through the
 * BitmapUtils instance set up in the constructor with a cache path, a size and placeholder images.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.FragmentRcommendItemEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.UIUtils;
import com.solderio.shop.utils.Utils;
import com.lidroid.xutils.BitmapUtils;

import java.math.BigDecimal;
import java.util.List;

public class FragmentReCommendGvItemAdapter extends BaseGenericAdapter<FragmentRcommendItemEntity> {
	public FragmentReCommendGvItemAdapter(List<FragmentRcommendItemEntity> list,
			Context context) {
		super(context, list);
		// The size passed is 52428800, that is 50 × 1024 × 1024.
		bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);// 设置缓存图片的保存路径和缓存大小
		bitmapUtils.configDefaultLoadingImage(R.drawable.lou2);// 加载中的默认图片
		// The same drawable is shown while loading and when a load fails.
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.lou2);

	}

	BitmapUtils bitmapUtils;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder VH;
		// A cell is inflated only when no recycled view is offered. Otherwise the holder kept in
		// its tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_youlike_item, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		
		VH.tv_name.setText(dataSource.get(position).getProduct_name());
		// Only the exact string "Y" picks the app price. Any other value, null included, falls
		// back to the vip price.
		if ("Y".equals(dataSource.get(position).getIs_app_price())) {
			VH.tv_rates.setText("¥" + dataSource.get(position).getApp_price());
		} else {
			VH.tv_rates.setText("¥" + dataSource.get(position).getVip_price());
		}
		/**
		 * 显示是否售空状态。 
		 */
		int total=dataSource.get(position).getTotal();
		// A total of zero or less shows the sold-out mark. Both branches set visibility because
		// cells are reused.
		if (total > 0){
			VH.saleout_img.setVisibility(View.GONE);
		}else{
			VH.saleout_img.setVisibility(View.VISIBLE);
		}
		// 保留一位小数，四舍五入
		BigDecimal bd2 = new BigDecimal(dataSource.get(position).getDiscount()).setScale(1,
				BigDecimal.ROUND_HALF_UP);
		// Scale 1 with half-up rounding turns a discount of 8.25 into "8.3折" and 8 into "8.0折".
		VH.tv_discount.setText(bd2 + "折");
		bitmapUtils.display(VH.img_logo,
				dataSource.get(position).getMastermap());
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView img_logo,saleout_img;
		TextView tv_discount;
		TextView tv_name, tv_rates;
		RelativeLayout  rl_3,rl_1;
		ViewHolder(View convertView) {
			img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
			saleout_img=(ImageView) convertView.findViewById(R.id.saleout_logo);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			tv_rates = (TextView) convertView.findViewById(R.id.tv_rates);
			tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
			rl_1 = (RelativeLayout) convertView.findViewById(R.id.rl_1);
			rl_3 = (RelativeLayout) convertView.findViewById(R.id.rl_3);
			// Each cell is (width - 15) / 2 with integer division. A width of 360 gives 345 / 2 =
			// 172, which dip2px turns into the size used for the square image area and the name
			// and price rows.
			int width = UIUtils.px2dip(Utils.getScreenWidth(context));
			LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
					UIUtils.dip2px((width - 15) / 2), UIUtils.dip2px((width - 15) / 2));
			rl_1.setLayoutParams(rl);

			LinearLayout.LayoutParams rl2 = new LinearLayout.LayoutParams(
					UIUtils.dip2px((width - 15) / 2), LinearLayout.LayoutParams.WRAP_CONTENT);
			rl2.setMargins(0, UIUtils.dip2px(4), 0, 0);
			tv_name.setLayoutParams(rl2);
			LinearLayout.LayoutParams rl3 = new LinearLayout.LayoutParams(
					UIUtils.dip2px((width - 15) / 2), UIUtils.dip2px(30));
			rl_3.setLayoutParams(rl3);
		}
	}
}
