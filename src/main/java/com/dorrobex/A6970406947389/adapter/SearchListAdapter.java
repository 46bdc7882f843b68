/*
 * Lists the categories found by a search, each row showing a Type2Entity image and type name from
 * search_type_show_item. Images load asynchronously through the shared Universal Image Loader with
 * ImageLoad's display options. The list size at construction and each bound row are logged under
 * the tag ZYZ.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.Type2Entity;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 搜索出的商品的栏目
 * 
 */
public class SearchListAdapter extends BaseAdapter {
	private List<Type2Entity> list = null;
    private Context context = null;
    private ImageLoader imageLoader;
    private DisplayImageOptions options ;
    
	public SearchListAdapter(List<Type2Entity> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		options = ImageLoad.getInstance();
		// Calling size() here requires list to be non-null when the adapter is built.
		Log.d("ZYZ", "list.size = " + list.size());
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return ( list == null ) ? 0 : list.size() ;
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
		
		// A fresh view is inflated on every call and convertView is not reused, so no holder tag
		// is involved and each scroll step builds new views.
		View view = View.inflate(context, R.layout.search_type_show_item, null);
		ImageView img_search = (ImageView) view.findViewById(R.id.img_search);
		TextView  search_list_name = (TextView) view.findViewById(R.id.search_list_name);
		// The image load is asynchronous, so the row is returned before the image arrives.
		imageLoader.displayImage(list.get(position).getImg(), img_search, options);
		search_list_name.setText(list.get(position).getTypename());
		
		Log.d("ZYZ", "position = " + position + ", name = " + list.get(position).getTypename());
		
		return view ;
	}

	public static class ViewHolder {
		private ImageView img_search;
		private TextView search_list_name;
	}
	
}
