/*
 * Shows Data1 entries as popupwindow_item rows. The first line is the entry's target. The second
 * line is built from the Data2 list found at the same index in list_daota2. Both lists are indexed
 * by row position, so list_daota2 needs at least as many entries as the data source.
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

public class ListAdapter2  extends BaseGenericAdapter<Data1> {
	List<List<Data2>> list_daota2;
	int location;
	List<Data2> data2s;
	public ListAdapter2(List<Data1> dataSource, Context context,List<List<Data2>> list_daota2,int location) {
		super(context, dataSource);
		this.list_daota2=list_daota2;
		this.location=location;

	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        ViewHolder VH;
        if(convertView==null){
        	convertView=inflater.inflate(R.layout.popupwindow_item, null);
        	VH=new ViewHolder();
        	VH.f1=(TextView) convertView.findViewById(R.id.fl);
        	VH.qb=(TextView) convertView.findViewById(R.id.qb);
        	convertView.setTag(VH);
	    }else{
	    	VH=(ViewHolder) convertView.getTag();
	    }
		// The field is overwritten on each bind and only describes the row currently being bound.
		data2s =list_daota2.get(position);
		Data1 data = dataSource.get(position);
		VH.f1.setText(data.getTarget());
		StringBuffer sb=new StringBuffer();
		// Non-empty targets are joined with no separator. For example, targets "A", "" and "B"
		// produce "AB", and an empty Data2 list leaves qb blank.
		for(int i=0;i<data2s.size();i++)
		{
			if(!data2s.get(i).getTarget().equals("")){

					sb.append(data2s.get(i).getTarget());
			}

		}
		VH.qb.setText(sb);

		return convertView;
	}
	
	public class ViewHolder {
		public TextView f1;
		public TextView qb;
	}
}
