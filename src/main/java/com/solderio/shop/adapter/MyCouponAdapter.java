/*
 * Binds CouponCollection entries to yao_item rows with an image, a logo badge, a prize name and a
 * time. The image loads through the bitmapUtils field inherited from BaseGenericAdapter. The badge
 * shows only for the "0元购" type.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.CouponCollection;

import java.util.List;

public class MyCouponAdapter extends BaseGenericAdapter<CouponCollection> {

	public MyCouponAdapter(List<CouponCollection> dataSource, Context context) {
		super(context, dataSource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.yao_item, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		CouponCollection couponCollection = dataSource.get(position);
		String img = couponCollection.getImg();
		// Relies on the bitmapUtils field set up by BaseGenericAdapter.
		bitmapUtils.display(VH.img, img);
		// getType must be non-null, since equals is called on it; the exact string "0元购" shows the
		// badge and anything else hides it.
		if(couponCollection.getType().equals("0元购")){
			VH.img_logo.setVisibility(View.VISIBLE);
		}else{
			// GONE rather than INVISIBLE, so a recycled row that showed the badge drops the space
			// it took.
			VH.img_logo.setVisibility(View.GONE);
		}
		VH.text_context.setText(couponCollection.getPraisename());
		VH.text_time.setText(couponCollection.getTime());

		return convertView;
	}

	/**
	 * Looks up the four child views once per inflated row.
	 */
	class ViewHolder {
		ImageView img;
		ImageView img_logo;
		TextView text_context;
		TextView text_time;

		public ViewHolder(View v) {
			img = (ImageView) v.findViewById(R.id.img);
			img_logo = (ImageView) v.findViewById(R.id.img_logo);
			text_context = (TextView) v.findViewById(R.id.text_context);
			text_time = (TextView) v.findViewById(R.id.text_time);

		}
	}
}
