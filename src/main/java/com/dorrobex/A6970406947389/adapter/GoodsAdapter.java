/*
 * Fills each order goods row from a list of MyGoods with the item's main image, name, SKU name,
 * price and quantity. getView inflates zyz_jiesuan_goods2 only when no view is recycled, and keeps
 * the found views in a ViewHolder tag. Images load through the shared ImageLoader instance with
 * the options from ImageLoad.getInstance().
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.MyGoods;
import com.solderio.shop.utils.ImageLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/***
 * 填写订单商品列表适配器
 */
public class GoodsAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    Context context;
    List<MyGoods> myGoodsList;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions instance = ImageLoad.getInstance();
    public GoodsAdapter(Context context, List<MyGoods> myGoods) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.myGoodsList = myGoods;
    }

    @Override
    public int getCount() {
        return myGoodsList.size();
    }

    @Override
    public MyGoods getItem(int position) {
        return myGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.zyz_jiesuan_goods2,null);
            vh = new ViewHolder();
            vh.product_name = (TextView)convertView.findViewById(R.id.product_name);
            vh.sku_name = (TextView)convertView.findViewById(R.id.sku_name);
            vh.nums = (TextView)convertView.findViewById(R.id.nums);
            vh.market_price = (TextView)convertView.findViewById(R.id.market_price);
            vh.imageView = (ImageView)convertView.findViewById(R.id.image);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(getItem(position).getMastermap(), vh.imageView,instance);
        vh.product_name.setText(getItem(position).getProduct_name());
        vh.sku_name.setText(getItem(position).getSku_name());
        // Only the exact string "0" counts as no promotion and shows ￥ plus the VIP price. A value
        // such as "0.00" shows ￥0.00, and a null value shows ￥null.
        if ("0".equals(getItem(position).getPromotion_price())){
            vh.market_price.setText("￥"+getItem(position).getVip_price());
        }else {
            vh.market_price.setText("￥"+getItem(position).getPromotion_price());
        }

        // Quantity shows as "x" plus buynums, so 3 becomes x3.
        vh.nums.setText("x"+getItem(position).getBuynums());

        return convertView;
    }

    public class ViewHolder{
        TextView product_name,sku_name,nums,market_price;
        ImageView imageView;
    }
}
