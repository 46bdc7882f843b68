/*
 * Feeds a RecyclerView of featured shops. Each item shows the shop image from its URL in a Fresco
 * SimpleDraweeView, and tapping it passes the shop's sign, type and id fields to
 * ActivityDistributor to open a screen. The nested goods list inside each item is set GONE on
 * every path of onBindViewHolder.
 */
package com.solderio.shop.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solderio.shop.R;
import com.solderio.shop.activity.ExcellentShopsActivity;
import com.solderio.shop.auto.MyRecyclerView;
import com.solderio.shop.model.ExcellentShop;
import com.solderio.shop.utils.ActivityDistributor;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ExcellentShopAdapter extends
        RecyclerView.Adapter<ExcellentShopAdapter.MyViewHolder> {

    /**
     * Passed to ActivityDistributor.sign as the last argument when an item is tapped.
     */
    private final ExcellentShopsActivity mContext;
    private final List<ExcellentShop> excellentShopList;

    public ExcellentShopAdapter(final List<ExcellentShop> shopList, final ExcellentShopsActivity excellentShopsActivity) {
        excellentShopList = shopList;
        mContext = excellentShopsActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.excellent_shop_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        excellentShopList.get(position).getImg();
        // Uri.parse turns the image URL into the form setImageURI takes; the drawee then loads the
        // image asynchronously.
        holder.sdvShop.setImageURI(Uri.parse(excellentShopList.get(position).getImg()));
        holder.myRecyclerView.setVisibility(View.GONE);
        if (excellentShopList.get(position).getProduct_ids() != null) {
            holder.myRecyclerView.setVisibility(View.GONE);
        } else {
            holder.myRecyclerView.setVisibility(View.GONE);
        }
        holder.sdvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The shop is read again at tap time using the position captured at bind.
                final ExcellentShop excellentShop = excellentShopList.get(position);
                gotoActivity(excellentShop);
            }
        });


    }

    private void gotoActivity(final ExcellentShop excellentShop) {
        // Routing is delegated entirely: sign, type1, type2 and id are passed unchanged, with no
        // checks here.
        ActivityDistributor.sign(excellentShop.getSign(), excellentShop.getType1(), excellentShop.getType2(), excellentShop.getId(), mContext);
    }

    @Override
    public int getItemCount() {
        return excellentShopList.size();
    }

    //拿到有效引用
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView sdvShop;
        public MyRecyclerView myRecyclerView;

        /**
         * Looks up the image and nested list once per created holder, so binding avoids repeated
         * findViewById calls.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            sdvShop = (SimpleDraweeView) itemView.findViewById(R.id.img_facebook);
            myRecyclerView = (MyRecyclerView) itemView.findViewById(R.id.id_recyclerview_goods);
        }
    }
}
