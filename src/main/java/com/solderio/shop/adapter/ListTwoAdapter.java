/*
 * Lists Data2 entries as popupwindow_item2 rows whose CheckedTextView toggles on each tap. The
 * checked state is held only by the view; nothing in the Data2 entries records it. The constructor
 * stores neither a Handler nor anything beyond what the base class keeps.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Data2;

import java.util.List;

public class ListTwoAdapter  extends BaseGenericAdapter<Data2> {
	Handler mHandle;
	public ListTwoAdapter(List<Data2> dataSource, Context context
			) {
		super(context, dataSource);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
        ViewHolder VH;
        if(convertView==null){
        	convertView=inflater.inflate(R.layout.popupwindow_item2, null);
        	VH=new ViewHolder();
        	VH.f2=(CheckedTextView) convertView.findViewById(R.id.f2);
        	convertView.setTag(VH);
	    }else{
	    	VH=(ViewHolder) convertView.getTag();
	    }
	     
		Data2 data2 = dataSource.get(position);	
		VH.f2.setText(data2.getTarget());
    	// The final copy lets the anonymous listener reach this row's CheckedTextView.
    	final ViewHolder holder  = VH;
    	// A new listener replaces the previous one on every bind, so each tap flips whichever row
    	// the view currently shows.
    	VH.f2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(holder.f2.isChecked())
				{
					holder.f2.setChecked(false);
				}else {
					holder.f2.setChecked(true);
				}
			}
		});
		return convertView;
	}
	
	public class ViewHolder {
		public CheckedTextView f2;
	}
}
