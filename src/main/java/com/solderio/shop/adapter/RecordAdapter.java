/*
 * Lists Record entries, showing each one's type name, content, point count and creation time, and
 * colouring the content and points by action: "2" is blue and "1" is red.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.Record;
import com.solderio.shop.utils.Utils;

import java.util.List;

public class RecordAdapter extends BaseAdapter {

	List<Record> list;
	Context context;
	LayoutInflater inflate;

	public RecordAdapter(List<Record> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		this.inflate = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so an entry's id changes if entries before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so the holder is
		// rebuilt each time and the tag read just below is the one set here.
		convertView = inflate.inflate(R.layout.record_item, parent, false);

		ViewHolder vh = new ViewHolder();
		vh.title = (TextView) convertView.findViewById(R.id.record_title);
		vh.times = (TextView) convertView.findViewById(R.id.times);
		vh.contents = (TextView) convertView.findViewById(R.id.contents);
		vh.record_point = (TextView) convertView.findViewById(R.id.record);
		convertView.setTag(vh);

		ViewHolder vh1 = (ViewHolder) convertView.getTag();

		// A blank action, or any value other than "1" or "2", leaves the layout's default colours;
		// since each row is newly inflated, no earlier colour carries over.
		if (!Utils.isBlank(list.get(position).getAction())) {
			if ("2".equals(list.get(position).getAction())) {
				vh1.contents
						.setTextColor(context.getResources().getColor(R.color.blue));
				vh1.record_point
				.setTextColor(context.getResources().getColor(R.color.blue));
				
			} else if ("1".equals(list.get(position).getAction())) {
				vh1.contents.setTextColor(context.getResources().getColor(R.color.red));
				vh1.record_point
				.setTextColor(context.getResources().getColor(R.color.red));
			}
		}
		vh1.title.setText(list.get(position).getType_name());
		vh1.contents.setText(list.get(position).getContent());
		vh1.record_point.setText(list.get(position).getPoint_num());
		vh1.times.setText(list.get(position).getCreate_time());
		
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView times;
		TextView contents;
		TextView record_point;
	}

}
