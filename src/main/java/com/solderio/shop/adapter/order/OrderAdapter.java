/*
 * Lists service categories, drawing the row whose position equals the static
 * ShopListOfNearbyServiceActivity.showPosition as selected, with a red icon, red text and a
 * visible check mark. Every other row gets a black icon, black text and a hidden check mark. Rows
 * read showPosition only when they are bound, so a new selection appears after the rows are bound
 * again.
 */
package com.solderio.shop.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.shop.ShopListOfNearbyServiceActivity;
import com.solderio.shop.bean.ClassifyBean;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    List<ClassifyBean> orderList;
    Context context;
    LayoutInflater inflater;
    /**
     * black and red are parallel icon tables indexed by row position, so the list may hold at most
     * four categories; a fifth row would throw ArrayIndexOutOfBoundsException.
     */
    int[] black={R.mipmap.fankuai1,R.mipmap.dingwei1,R.mipmap.zan1,R.mipmap.qian1};
    int[] red={R.mipmap.fankuai2,R.mipmap.dingwei2,R.mipmap.zan2,R.mipmap.qian2};

    public OrderAdapter(Context context, List<ClassifyBean> orderList) {
        this.orderList = orderList;
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder VH;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shenbian_order_item, null);
            VH = new ViewHolder();
            VH.textView = (TextView) convertView.findViewById(R.id.textView);
            VH.img_xiao = (ImageView) convertView.findViewById(R.id.img_xiao);
            VH.img_gou = (ImageView) convertView.findViewById(R.id.img_gou);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }

        final ClassifyBean classifyBean=orderList.get(position);
        // A showPosition outside the list's range, such as -1, leaves every row unselected.
        if (ShopListOfNearbyServiceActivity.showPosition==position){
            VH.img_xiao.setImageResource(red[position]);
            VH.textView.setTextColor(context.getResources().getColor(R.color.red));
            VH.img_gou.setVisibility(View.VISIBLE);
        }else {
            VH.img_xiao.setImageResource(black[position]);
            VH.textView.setTextColor(context.getResources().getColor(R.color.black));
            VH.img_gou.setVisibility(View.GONE);
        }

        VH.textView.setText(classifyBean.getName());

        return convertView;
    }


    /**
     * Holds one row's icon, label and check mark and is stored as the row's tag.
     */
    public class ViewHolder{
      public  ImageView img_xiao;
      public  TextView textView;
      public ImageView img_gou;
    }
}
