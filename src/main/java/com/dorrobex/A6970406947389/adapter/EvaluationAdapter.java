/*
 * Lists evaluations in groups, where each outer element is one group. A group's header shows the
 * first evaluation's user name and the date part of its time, and the group's items are bound
 * through an EvaluationItemAdapter on a nested MyList. The divider view is hidden under the final
 * group.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Evaluation;
import com.dorrobex.A6970406947389.utils.MyList;

import java.util.List;

public class EvaluationAdapter extends Base<List<Evaluation>> {
     /**
      * Held in this class's own fields, set after a no-argument super(); getCount and createView
      * read these fields.
      */
     List<List<Evaluation>> list;
     Context context;
	public EvaluationAdapter(List<List<Evaluation>> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.evaluation_item, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		
		// Each group must hold at least one evaluation, since the header reads element 0.
		VH.shop_name.setText(list.get(position).get(0).getUsername());
		// Keeps the text before the first space, so a time of "day hour" shows "day"; a time with
		// no space is shown whole.
		String[] split = list.get(position).get(0).getTime().split(" ");
		VH.shop_time.setText(split[0]);
		
		// A fresh nested adapter is set on every bind, so a recycled row never keeps another
		// group's items.
		VH.mylist.setAdapter(new EvaluationItemAdapter(list.get(position), context));
		
		if (list.size()-1 == position) {
			VH.view.setVisibility(View.GONE);
		} else 
		{
			VH.view.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
    public class ViewHolder {

        TextView shop_name;
        TextView shop_time;
        MyList mylist;
        View view;

        
        public ViewHolder(View convertView) {
        	shop_name = (TextView) convertView.findViewById(R.id.shop_name);
        	shop_time = (TextView) convertView.findViewById(R.id.shop_time);
        	mylist = (MyList) convertView.findViewById(R.id.mylist);
        	view = convertView.findViewById(R.id.view);
		}

    }
}
