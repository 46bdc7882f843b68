/*
 * ListView adapter for time tabs, each row showing an OclockBuy name. The row at selectedPosition
 * is drawn in the color given by colorValue with a visible indicator, and the other rows are gray
 * with the indicator hidden. setSelectedPosition only stores the index, so colors change the next
 * time getView runs. An optional listener receives taps on the time text together with the row
 * position.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.OclockBuy;

import java.util.ArrayList;
import java.util.List;

public class OclockBuyAdapter extends BaseAdapter {
	private OnItemClickLitener mOnItemClickLitener;

	private Context mContext;

	List<OclockBuy> listOclockBuy = new ArrayList<OclockBuy>();
	/**
	 * One holder field is reassigned on every getView call, so it always refers to the row bound
	 * most recently.
	 */
	ViewHolder holder;
	private int selectedPosition = 0;

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;

	}

	/**
	 * Hex color digits without the leading #; the constructor always replaces this default.
	 */
	String colorValue = "0";

	public int getSelectedPosition() {
		return selectedPosition;
	}

	private LayoutInflater mInflater;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public OclockBuyAdapter(Context context, List<OclockBuy> list,
			String colorValue) {
		this.colorValue = colorValue;
		this.listOclockBuy = list;
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return listOclockBuy.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	// 添加一个元素到末尾
	public void add(OclockBuy item, int pos) {
		// pos is ignored: the item is always appended, and notifyDataSetChanged redraws the whole
		// list.
		listOclockBuy.add(item);
		notifyDataSetChanged();

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.layout_tab_item_, null);
			holder.mTimeStr = (TextView) convertView
					.findViewById(R.id.id_hour);

			holder.mIndicatorView = convertView.findViewById(R.id.indecator);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mTimeStr.setText(listOclockBuy.get(position).getName());

		Log.i("onBindViewHolder", "i= " + position
				+ " ,selectedPosition= " + selectedPosition);
		// colorValue must be 6 or 8 hex digits, for example "FF4400" gives "#FF4400", because
		// Color.parseColor throws IllegalArgumentException for other forms.
		if (position == selectedPosition) {

			holder.mTimeStr.setTextColor(Color.parseColor("#" + colorValue));
			holder.mIndicatorView.setBackgroundColor(Color.parseColor("#"
					+ colorValue));
			holder.mIndicatorView.setVisibility(View.VISIBLE);

		} else {
			// Opaque gray, with alpha FF and each of red, green and blue at 55 hex.
			holder.mTimeStr.setTextColor(0xFF555555);

			// INVISIBLE rather than GONE keeps the indicator's layout space in every row.
			holder.mIndicatorView.setVisibility(View.INVISIBLE);

		}

		// Only the time text gets the listener, and only when one was set before this row was
		// bound.
		if (mOnItemClickLitener != null) {
			// the shared holder field is rebound for every row, so keep this row's view
			final TextView timeView = holder.mTimeStr;

			holder.mTimeStr.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// position is the final parameter captured when this row was bound.
					mOnItemClickLitener.onItemClick(
							timeView, position);

				}
			});
		}

		return convertView;
	}

	private static class ViewHolder {

		TextView mTimeStr;

		View mIndicatorView;
	}

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

}
