/*
 * Feeds a RecyclerView whose positions are an optional header view at position 0, then one row per
 * entry in mDatas, then an optional footer view at the last position. addHeadView and addFootView
 * each store a caller-supplied view and set its size to 1, which changes both getItemCount and
 * getItemViewType. onCreateViewHolder either reuses the stored header or footer view or inflates
 * the grid item layout for a data row. Add the header and footer before calling
 * setChangeGridLayoutManager, because it reports the last position and the two flags only once,
 * when the callback is registered.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solderio.shop.R;

import java.util.List;

/**
 * 包含头部View、底部View、正常的Item三种不同类型的View
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOT = 2;
    public List mDatas;
    private View headView;
    private View footView;
    private int headViewSize = 0;
    private int footViewSize = 0;
    private boolean isAddFoot = false;//判断是否添加了head，footer
    private boolean isAddHead = false;
    private ChangeGridLayoutManagerSpance changeGridLayoutManager;
    public interface ChangeGridLayoutManagerSpance{
        void change(int p,boolean hasHeaderView, boolean hasFootView);//p是最后一个条目的位置
    }
    Context context;
    public RecyclerAdapter(List<String> datas,Context context) {
        this.mDatas = datas;
        this.context=context;
    }

    public void setChangeGridLayoutManager(ChangeGridLayoutManagerSpance changeGridLayoutManager) {
        this.changeGridLayoutManager = changeGridLayoutManager;
        // The callback runs at once with the current state: with 10 data items, a header and a
        // footer, p is 11. Adding a header or footer later does not notify it again.
        changeGridLayoutManager.change(getItemCount()-1,isAddHead, isAddFoot);
    }

    //head view
    public void addHeadView(View vi) {
        headView = vi;
        headViewSize = 1;
        isAddHead = true;
    }

    public void addFootView(View vi) {
        footView = vi;
        footViewSize = 1;
        isAddFoot = true;
    }
    @Override
    public int getItemViewType(int position) {

        int viewType = TYPE_ITEM;
        // The header check runs first. With no data and both views added, the count is 2, so
        // position 0 is the header and position 1 the footer. With only a footer and no data,
        // position 0 is the footer.
        if (headViewSize == 1 && position == 0) {
            viewType = TYPE_HEADER;
        } else if (footViewSize == 1 && position == getItemCount() - 1) {
            viewType = TYPE_FOOT;
        }
        return viewType;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = null;

        switch (i) {
            case TYPE_HEADER:
                v = headView;
                Log.e("info","====================headView");
                break;
            case TYPE_ITEM:
                // The item is inflated without a parent, so the root's layout params from the XML
                // are not applied by the RecyclerView.
                v= LayoutInflater.from(context).inflate(R.layout.shop_grid_item1, null);
                Log.e("info","====================TYPE_ITEM");
                break;
            case TYPE_FOOT:
                v=footView;
                break;
        }
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
// The inner layout is hidden only at position 0 and shown at every other position. The position
// includes the header slot when a header is added.
if(i==0){
    myViewHolder.layout.setVisibility(View.GONE);
}else {
    myViewHolder.layout.setVisibility(View.VISIBLE);
}
        // Even positions get one icon and odd positions the other, so the icon alternates row by
        // row over the whole list.
        if(i % 2==0) {
            myViewHolder.img_shoucang.setImageResource(R.mipmap.ic_location2);
        }else {
            myViewHolder.img_shoucang.setImageResource(R.mipmap.starblue);
        }

    }
    @Override
    public int getItemCount() {
        // Each added header or footer adds one slot beyond the data size. mDatas must not be null.
        return mDatas.size() + headViewSize + footViewSize;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_shoucang;
        LinearLayout layout;
        public MyViewHolder(View itemView) {
            super(itemView);
            img_shoucang=(ImageView) itemView.findViewById(R.id.img_shoucang);
           layout=(LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
