/*
 * Binds a list of OclockBuy items, shows each item's name and marks one selected position. The
 * selected item draws its text and its indicator view in the color given by the hex string
 * colorValue. Other items draw grey text with an invisible indicator. Callers change the selection
 * with setSelectedPosition and receive taps through an OnItemClickLitener set before rows are
 * built.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.OclockBuy;

import java.util.ArrayList;
import java.util.List;

public class OclockBuyAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor's list, so the caller and the adapter share one list, and add
     * appends to it.
     */
    List<OclockBuy> listOclockBuy = new ArrayList<OclockBuy>();
    ViewHolder holder;
    private Context mContext;

    private static class ViewHolder {
        TextView mTimeStr;
        View mIndicatorView;

    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Starts at 0, so the first item is highlighted until the caller selects another.
     */
    private int selectedPosition = 0;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Hex digits without the leading '#'; for example, "FF5000" becomes "#FF5000".
     * Color.parseColor accepts six or eight hex digits, and anything else throws
     * IllegalArgumentException during getView.
     */
    String colorValue ="0";
    public OclockBuyAdapter(Context context, List<OclockBuy> listOclockBuy, String colorValue) {
        this.colorValue = colorValue;
        this.listOclockBuy = listOclockBuy;
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listOclockBuy.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not refresh the list, so call notifyDataSetChanged afterwards for the new highlight to
     * be drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Appends the item at the end of the list and redraws.
     */
    public void add(OclockBuy item, int pos) {
        listOclockBuy.add(item);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_tab_item_, null);
            holder.mTimeStr = (TextView) convertView.findViewById(R.id.id_hour);
            holder.mIndicatorView = convertView.findViewById(R.id.indecator);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTimeStr.setText(listOclockBuy.get(position).getName());
        Log.i("onBindViewHolder","i= "+position+" ,selectedPosition= "+  selectedPosition);
        if (position == selectedPosition) {
            holder.mTimeStr.setTextColor(Color.parseColor("#"+colorValue));
            holder.mIndicatorView.setBackgroundColor(Color.parseColor("#"+colorValue));
            holder.mIndicatorView.setVisibility(View.VISIBLE);
        } else {
            // 0xFF555555 is opaque grey. INVISIBLE keeps the indicator's space, so selected and
            // unselected items keep the same height.
            holder.mTimeStr.setTextColor(0xFF555555);
            holder.mIndicatorView.setVisibility(View.INVISIBLE);
        }
        // A listener set after a row is bound reaches that row only when getView runs for it
        // again.
        if (mOnItemClickLitener != null) {
            holder.mTimeStr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured for this bind, so a recycled view reports the
                    // item it currently shows.
                    mOnItemClickLitener.onItemClick(holder.mTimeStr, position);
                }
            });
        }
        return convertView;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
