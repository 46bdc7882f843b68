/*
 * Fills bao_item rows with the image, content and name of each Promise2, using the inflater and
 * bitmapUtils inherited from Base, while the rows come from the promises list kept in this class.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.model.Promise2;

import java.util.List;

public class BaoListAdapter extends Base<Promise2> {
	List<Promise2> promises;
	Context context;
	
	public BaoListAdapter(List<Promise2> promises, Context context) {
		super();
		this.promises = promises;
		this.context = context;
		// Logs the list size, so a null list fails here at construction.
		Log.e("info", "======================promise"+promises.size());
	}



	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if(convertView==null){
			// A row is inflated only when no recycled view is offered; otherwise the ViewHolder
			// stored in its tag is reused, which saves the view lookups.
			convertView = inflater.inflate(R.layout.bao_item, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		}else{
			VH = (ViewHolder) convertView.getTag();
		}
		Promise2 promise = promises.get(position);
		bitmapUtils.display(VH.img, promise.getImg());
		VH.textcontext.setText(promise.getContent());
		VH.textname.setText(promise.getName());
		return convertView;
	}
	
	
	public class ViewHolder{
		ImageView img;
		TextView textname,textcontext;
		public ViewHolder(View convertView){
			img = (ImageView) convertView.findViewById(R.id.img);
			textname = (TextView) convertView.findViewById(R.id.text_name);
			textcontext = (TextView) convertView.findViewById(R.id.text_context);
		}
	}
}
