/*
 * Shows a list of SimpleBean names as category tabs. A tap passes the tapped bean to the hosting
 * SpecialSubjectActivity and tints the tapped label with the colour last given to setColorValue.
 * add and clear change the backing list and send per-item notifications, so the RecyclerView
 * animates each change.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.SpecialSubjectActivity;
import com.solderio.shop.bean.SimpleBean;

import java.util.List;

public  class CategoryBarAdapter extends RecyclerView.Adapter<CategoryBarAdapter.ViewHolder>  {
    private final static String TAG = "CategoryBarAdapter";
    private final Context context;

    private LayoutInflater mInflater;
    private List<SimpleBean> mDatas;
    private CategoryBarAdapter.OnItemClickLitener mOnItemClickLitener;
    String colorValue;


    public void setOnItemClickLitener(CategoryBarAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public CategoryBarAdapter(Context context, List<SimpleBean> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public CategoryBarAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.layout_tab_item_cate, viewGroup,
                false);

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mFlooName = (TextView) view
                .findViewById(R.id.cate_name);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mFlooName.setText(mDatas.get(position).getName());
        viewHolder.mFlooName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the bound position goes stale after add
                // or clear; NO_POSITION means the holder currently has no item.
                int currentPosition = viewHolder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                ((SpecialSubjectActivity) context).onClickSendFloorData(mDatas.get(currentPosition));
                // The cast above requires the adapter to be built with a SpecialSubjectActivity as
                // its context. When no colour has been set, black is used and then kept in
                // colorValue.
                if(colorValue==null){
                    colorValue = "000000";
                }
                // parseColor needs six or eight hex digits after the hash, so "ff0000" becomes
                // #ff0000, and it throws IllegalArgumentException otherwise. onBindViewHolder
                // never sets the colour, so a reused holder keeps the last colour it was given.
                viewHolder.mFlooName.setTextColor(Color.parseColor("#"+colorValue));
            }
        });




    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public void add(SimpleBean item, int pos){
        // Stores a deep clone, so later edits to the caller's item do not reach the list.
        mDatas.add(pos, item.deepClone());
        this.notifyItemInserted(pos);
    }

    public void clear(){
        // Removes items from the front one at a time and reports each removal at index 0, which
        // matches the indexes as they shift.
        while(mDatas.size() > 0){
            mDatas.remove(0);
            this.notifyItemRemoved(0);
        }
    }

    public List<SimpleBean> getDatas(){
        // Returns the backing list itself, so changes made through it send no notifications.
        return mDatas;
    }

    //定义类似于ListView的item点击事件的接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView mFlooName;
        View mIndicatorView;

        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }
}
