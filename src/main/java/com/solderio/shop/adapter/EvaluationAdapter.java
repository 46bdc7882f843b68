/*
 * Binds evaluation entries to rows showing the user name, the part of the time before the first
 * space, and a nested auto-height list that renders the same entry through EvaluationItemAdapter.
 * A divider view under each row is hidden for the last position only.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Evaluation;
import com.solderio.shop.view.AutoMeasureHeightListView;

import java.util.List;

public class EvaluationAdapter extends BaseGenericAdapter<Evaluation> {

	public EvaluationAdapter(List<Evaluation> list, Context context) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.evaluation_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		vh.shop_name.setText(dataSource.get(position).getUsername());
		// split(" ") on a non-empty string gives at least one element. Index 0 is therefore the
		// text before the first space, or the whole string when it has none.
		String [] time_day = dataSource.get(position).getTime().split(" ");
		vh.shop_time.setText(time_day[0]);
		
		// Each row's nested list shows this row's evaluation; a new adapter is built on each bind.
		vh.mylist.setAdapter(new EvaluationItemAdapter(java.util.Collections.singletonList(dataSource.get(position)),context));	
		
		// Comparing with size() - 1 hides the divider under the final row. Every other row sets it
		// visible again, since a recycled view may last have been bound as the final row.
		if(dataSource.size()-1==position){
			vh.view.setVisibility(View.GONE);
		}else{
			vh.view.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public class ViewHolder{
		TextView shop_name,shop_time;
		AutoMeasureHeightListView mylist ;
		View view;
		
		/**
		 * Looks up the row's views once at inflate time. getView then reuses the holder through
		 * the view's tag.
		 */
		public ViewHolder(View convertView){
			shop_name = (TextView) convertView.findViewById(R.id.shop_name);
			shop_time = (TextView) convertView.findViewById(R.id.shop_time);
			mylist = (AutoMeasureHeightListView) convertView.findViewById(R.id.mylist);
			view = convertView.findViewById(R.id.view);
		}
		
	}
}
