/*
 * Shows a list of brands, each row being the brand image, loaded through the Universal Image
 * Loader with shared display options, and the brand name. The list and context are kept as given,
 * and the loader singleton and the options are fetched once in the constructor.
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
import com.solderio.shop.entity.Brand;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchListAdapter2 extends BaseAdapter {

	private List<Brand>	list;

	private Context		context;

	private ImageLoader	imageLoader;

	private DisplayImageOptions options;


	public SearchListAdapter2(List<Brand>list,Context context) {

		this.list = list;

		this.context = context;

		imageLoader = ImageLoader.getInstance();

		options = ImageLoad.getInstance();

		Log.d("ZYZ", "list.size = "+list.size());

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
		return list==null?0:list.size();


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

		// A new row is inflated on every call instead of reusing convertView, so each call looks
		// up its own image and name views.
		View view = View.inflate(context, R.layout.search_type_show_item, null);

		ImageView img_search = (ImageView)view.findViewById(R.id.img_search);

		TextView search_list_name = (TextView)view.findViewById(R.id.search_list_name);


		// The brand image is fetched by the URL from getImg and shown with the options fetched in
		// the constructor.
		imageLoader.displayImage(list.get(position).getImg(), img_search, options);

		search_list_name.setText(list.get(position).getBrandname());

		Log.d("ZYZ", "position = "+position+", name = "+list.get(position).getBrandname());

		return view;
	}

	public static class ViewHolder{
		private TextView search_list_name;
		private ImageView img_search;
	}





}
