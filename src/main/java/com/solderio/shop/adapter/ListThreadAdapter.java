/*
 * Lists Data2 entries as checkable popupwindow_item2 rows and reports each tap to the Handler
 * given to the constructor. Every tap sends a message with what set to 1314 and the row index
 * under "position" in its Bundle, then flips the row's checked state. The message is identical
 * whether the row is being checked or unchecked, so the receiver learns only which row was
 * toggled.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Data2;

import java.util.List;

public class ListThreadAdapter  extends BaseGenericAdapter<Data2> {
	Handler mHandle;
	public ListThreadAdapter(List<Data2> dataSource, Context context,
			Handler handler) {
		super(context, dataSource);
		mHandle = handler;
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
    	// A final copy is needed so the anonymous click listener can capture the holder.
    	final ViewHolder holder  = VH;
    	// Each bind installs a new listener that captures the current position. A recycled row
    	// therefore reports the position it now shows, not the one it was first built for.
    	VH.f2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both branches send the same message and differ only in the checked state they
				// set afterwards.
				if(holder.f2.isChecked())
				{
					Message msg = new Message();
					msg.what = 1314;
					Bundle bundle =new Bundle();
					bundle.putInt("position", position);
					msg.setData(bundle);
					mHandle.sendMessage(msg);
					holder.f2.setChecked(false);
				}else {
					Message msg = new Message();
					msg.what = 1314;
					Bundle bundle =new Bundle();
					bundle.putInt("position", position);
					msg.setData(bundle);
					mHandle.sendMessage(msg);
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
