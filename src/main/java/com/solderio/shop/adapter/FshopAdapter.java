/*
 * Lists stores with name, area and distance, and calls a store's telephone number when its call
 * area is tapped. getView reuses convertView through the ViewHolder in its tag, so lookups happen
 * once per inflated row. The call listener is set again on every bind.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.FshopEntity;

import java.util.List;

/**
 * 门店列表适配器
 *
 */
public class FshopAdapter extends BaseGenericAdapter<FshopEntity> {

	public FshopAdapter(List<FshopEntity> list, Context context) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.more_shop_item, null);
			holder = new ViewHolder();
			holder.mshop_name = (TextView) convertView.findViewById(R.id.mshop_name);
			holder.mshop_addess = (TextView) convertView
					.findViewById(R.id.mshop_address);
			holder.mshop_dis = (TextView) convertView
					.findViewById(R.id.mshop_dis);
			holder.call_layout = (LinearLayout) convertView.findViewById(R.id.call_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mshop_name.setText(dataSource.get(position).getShop_name());
		holder.mshop_addess.setText(dataSource.get(position).getArea());
		// The distance is shown as given, with "km" appended.
		holder.mshop_dis.setText(dataSource.get(position).getDistance()+"km");
		holder.call_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The number is read from dataSource at the bound position when the tap happens,
				// not when the row is bound.
				String shop_tel=dataSource.get(position).getTel();
				// ACTION_CALL places the call straight away rather than opening the dialer. On
				// Android this needs the CALL_PHONE permission.
				Intent phoneIntent = new Intent("android.intent.action.CALL",
						Uri.parse("tel:" +shop_tel));

				//启动
				context.startActivity(phoneIntent);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView mshop_name;
		TextView mshop_addess;
		TextView mshop_dis;
		LinearLayout call_layout;

	}

}
