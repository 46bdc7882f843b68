/*
 * Shows Type2Entity items as rows, each with an image and a type name. Each getView call inflates
 * a fresh search_type_show_item view instead of reusing convertView. The image URL is passed to
 * the shared Universal Image Loader with ImageLoad's options for asynchronous loading. getCount
 * treats a null list as empty, and every bound row is logged under the tag "ZYZ".
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.entity.Type2Entity;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {
	private List<Type2Entity> list;
	private Context context;
	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	public SearchListAdapter(List<Type2Entity> list, Context context) {
		this.list = list;
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		this.options = ImageLoad.getInstance();
		// The list must be non-null when this adapter is built, because size() is called for this
		// log line.
		Log.d("ZYZ", "dataSource.size = " + list.size());
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		
		// Inflating with a null root means the layout's own layout_ attributes on its root are not
		// applied to the row.
		View view = View.inflate(context, R.layout.search_type_show_item, null);
		
		
		ImageView img_search = (ImageView) view.findViewById(R.id.img_search);
		TextView search_list_name = (TextView) view.findViewById(R.id.search_list_name);

		
		// The load runs asynchronously, so the row is returned before the image arrives.
		imageLoader.displayImage(list.get(position).getImg(), img_search, options);
		search_list_name.setText(list.get(position).getTypename());
		// Logs once per bound row, so scrolling produces one entry per row shown.
		Log.d("ZYZ", "position = " + position + ", name = " + list.get(position).getTypename());
		return view;
	}

	public static class ViewHolder {
		private ImageView img_search;
		private TextView search_list_name;
	}


}
