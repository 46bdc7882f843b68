/*
 * Shows a list of Data1 entries as popupwindow_item rows, writing each entry's target into the fl
 * text view. The qb view is looked up and held in the ViewHolder but not filled, so it keeps
 * whatever the layout defines.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Data1;
import com.solderio.shop.bean.Data2;

import java.util.List;

public class ListAdapter  extends BaseGenericAdapter<Data1> {
	List<List<Data2>> list_daota2;
	int location;
	List<Data2> data2s;
	public ListAdapter(List<Data1> dataSource, Context context) {

		super(context, dataSource);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        ViewHolder VH;
        // The layout is inflated and both text views are looked up only for a new row. A recycled
        // row returns its stored holder.
        if(convertView==null){
        	convertView=inflater.inflate(R.layout.popupwindow_item, null);
        	VH=new ViewHolder();
        	VH.f1=(TextView) convertView.findViewById(R.id.fl);
        	VH.qb=(TextView) convertView.findViewById(R.id.qb);
        	convertView.setTag(VH);
	    }else{
	    	VH=(ViewHolder) convertView.getTag();
	    }
	     
		// The entry at the same index as the row supplies the text.
		Data1 data = dataSource.get(position);	
		VH.f1.setText(data.getTarget());


		return convertView;
	}
	
	public class ViewHolder {
		public TextView f1;
		public TextView qb;
	}
}
