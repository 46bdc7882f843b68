/*
 * Binds ArrEntity comment items to rows showing an avatar, a user name and the comment text. Each
 * row view is inflated once and reused, with its child views cached in a ViewHolder tag; the data
 * list, inflater and context come from BaseGenericAdapter through the constructor.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.entity.ArrEntity;
import com.solderio.shop.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MBCommAdapter extends BaseGenericAdapter<ArrEntity> {
	private BitmapUtils bitmapUtils;
	/**
	 * Holds the three child views so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		private ImageView img_usernaem;
		private TextView tv_mb_name;
		private TextView tv_content;
	}

	public MBCommAdapter(List<ArrEntity> dataSource, Context context) {
		super(context, dataSource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
		    // The row is inflated without a parent, so the list applies its own layout params to
		    // it.
		    convertView=inflater.inflate(R.layout.mb_comm_item, null);
		    VH=new ViewHolder();
			VH.img_usernaem = (ImageView) convertView.findViewById(R.id.img_usernaem);
			VH.tv_mb_name = (TextView) convertView.findViewById(R.id.tv_mb_name);
			VH.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();

		}
		ArrEntity arr = dataSource.get(position);

		// The field is replaced by a new instance on every bind, with a 50 MB cache at the
		// FileUtils path; only the latest one stays referenced.
		bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
		bitmapUtils.display(VH.img_usernaem, arr.getImg1());
		VH.tv_mb_name.setText(arr.getUser_name());
		VH.tv_content.setText(arr.getContent());
		return convertView;

	}

}
