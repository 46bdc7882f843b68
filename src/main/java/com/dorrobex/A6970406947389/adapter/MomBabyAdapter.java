/*
 * Binds a list of shop entities to rows that show a banner, a round logo, the shop name, a
 * distance in km, a description and a visit count. It extends BaseAdapter directly, so it answers
 * count, item and id itself from shopList. getView inflates each row once and caches its views in
 * a ViewHolder tag. It then loads the banner through the shared ImageLoader and the logo through a
 * BitmapUtils disk cache.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.entity.ShopEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.utils.ImageLoad;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MomBabyAdapter extends BaseAdapter {
    private Context context;
    private List<ShopEntity> shopList;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader ;
    private DisplayImageOptions options;
    /**
     * The list reference is kept as given, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    public MomBabyAdapter(Context context, List<ShopEntity> shopList) {
        this.context = context;
        this.shopList = shopList;
        imageLoader=ImageLoader.getInstance();
        options= ImageLoad.getInstance();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, and getView is then never called.
        return shopList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopList.get(position);
    }

    @Override
    public long getItemId(int position){
        // The id is just the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.firstpage_activity_mombaby_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.img_goods = (ImageView) convertView.findViewById(R.id.img_goods);
            mViewHolder.tv_shop_number = (TextView) convertView.findViewById(R.id.tv_shop_number);
            mViewHolder.Cir_smallshop = (CircleImageView) convertView.findViewById(R.id.Cir_smallshop);
            mViewHolder.tv_momBaby_address= (TextView) convertView.findViewById(R.id.tv_momBaby_address);
            mViewHolder.tv_momBaby_distance = (TextView) convertView.findViewById(R.id.tv_momBaby_distance);
            mViewHolder.tv_momBaby_server = (TextView) convertView.findViewById(R.id.tv_momBaby_server);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // A new BitmapUtils is built on every bind, with a cache of 1024 * 1024 * 50 = 52,428,800
        // bytes under FileUtils.GetBitmapCachePath().
        BitmapUtils   bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(),1024 * 1024 * 50);
       imageLoader.displayImage( shopList.get(position).getShop_banner(),mViewHolder.img_goods,options);
        bitmapUtils.display(mViewHolder.Cir_smallshop,shopList.get(position).getShop_logo());
        mViewHolder.tv_momBaby_address.setText(shopList.get(position).getShop_name());
        // String.valueOf prints the distance exactly as Java formats it, with no rounding. For
        // example, a double 2.5 becomes "2.5km".
        String distance = String.valueOf(shopList.get(position).getDistance()) ;
        // Logs every bound distance at error level.
        Log.e("distance", distance +"");
        mViewHolder.tv_momBaby_distance.setText(distance + "km");
        mViewHolder.tv_momBaby_server.setText(shopList.get(position).getShop_desc());
        mViewHolder.tv_shop_number.setText(shopList.get(position).getVisit()+"光顾");
        // setTextSize(float) uses sp units, and this overrides whatever size the layout gives the
        // view on each bind.
        mViewHolder.tv_shop_number.setTextSize(14);
        return convertView;
    }

    public static class ViewHolder {
        public ImageView img_goods;
        public TextView tv_shop_number;
        public CircleImageView Cir_smallshop;
        public TextView tv_momBaby_address;
        public TextView tv_momBaby_distance ;
        public TextView tv_momBaby_server;
    }

}
