/*
 * RecyclerView adapter for a home-page product floor, showing up to nine Autoviewpager2Item
 * products, each with an image, up to two corner badges, a name and a price. realSize keeps the
 * original input count. When it is above 9, the ninth tile becomes a "more" tile whose click opens
 * the floor's own destination through ActivityDistributor. Other tiles open a product detail
 * screen chosen from is_app and pass the product_id. Views are found once in onCreateViewHolder
 * and then rebound for each position.
 */
package com.solderio.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solderio.shop.R;
import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.Autoviewpager2Item;
import com.solderio.shop.bean.LikeGues;
import com.solderio.shop.model.Floor;
import com.solderio.shop.utils.ActivityDistributor;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FloorModuleProductAdapter extends RecyclerView.Adapter<FloorModuleProductAdapter.ViewHolder> {
    /**
     * This is replaced by the caller's own list when fewer than nine products are passed in.
     */
    private List<Autoviewpager2Item> dataSource = new ArrayList<>();
    private Context context;
    private Floor floor;
    private LayoutInflater mInflater;
    private int realSize;

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public FloorModuleProductAdapter(Context context, List<Autoviewpager2Item> datats, Floor floor) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.floor = floor;
        // Recorded before trimming so the "more" tile can still appear when only nine items are
        // kept; for example, 15 products give realSize 15 and nine tiles.
        realSize = datats.size();

        // The check here is >= 9 but the later checks use > 9, so exactly nine products give nine
        // ordinary tiles and no "more" tile.
        if (datats.size() >= 9) {
            for (int i = 0; i < 9; i++) {
                dataSource.add(datats.get(i));

            }
        } else {
            dataSource = datats;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.fragment_home_module_floor_product,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (SimpleDraweeView) view.findViewById(R.id.id_item_image);
        viewHolder.mDiscountPrice = (TextView) view.findViewById(R.id.discount_price);
        viewHolder.mDiscountName = (TextView) view.findViewById(R.id.discount_name);
        viewHolder.jiaobiao1 = (SimpleDraweeView) view.findViewById(R.id.jiaobiao1);
        viewHolder.jiaobiao2 = (SimpleDraweeView) view.findViewById(R.id.jiaobiao2);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Padding, price and name visibility are reset on each bind because a recycled holder may
        // have been the "more" tile, which hides them.
        viewHolder.mImg.setPadding(0, 0, 0, 0);
        viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
        viewHolder.mDiscountName.setVisibility(View.VISIBLE);

        viewHolder.mImg.setImageURI(Uri.parse(dataSource.get(i)
                .getMastermap()));
        // pt holds badge data: entry 0 feeds jiaobiao1 and entry 1 feeds jiaobiao2. An empty image
        // string hides that badge, and a badge with no matching entry is not touched.
        List<LikeGues> pt = dataSource.get(i).getPt();
        if(pt.size()>0){
            if(TextUtils.isEmpty(pt.get(0).getImg())){
                viewHolder.jiaobiao1.setVisibility(View.GONE);
            }else{
                viewHolder.jiaobiao1.setImageURI(Uri.parse(pt.get(0).getImg()));
                viewHolder.jiaobiao1.setVisibility(View.VISIBLE);
            }
        }
        if(pt.size()>1){
            if(TextUtils.isEmpty(pt.get(1).getImg())){
                viewHolder.jiaobiao2.setVisibility(View.GONE);
            }else{
                viewHolder.jiaobiao2.setImageURI(Uri.parse(pt.get(1).getImg()));
                viewHolder.jiaobiao2.setVisibility(View.VISIBLE);
            }
        }
        // 超过9项时第9格显示"更多"
        if (realSize > 9) {
            // For the ninth tile, the price, name and both badges are hidden, and Picasso loads
            // the local drawable over the product image.
            if (i == 8) {
                Picasso.with(context).load(R.drawable.moreimg).into(viewHolder.mImg);
                viewHolder.mDiscountPrice.setVisibility(View.GONE);
                viewHolder.mDiscountName.setVisibility(View.GONE);
                viewHolder.jiaobiao2.setVisibility(View.GONE);
                viewHolder.jiaobiao1.setVisibility(View.GONE);
            } else {
                viewHolder.mImg.setPadding(0, 0, 0, 0);
                viewHolder.mDiscountPrice.setVisibility(View.VISIBLE);
            }
        }

        // Every tile, including the "more" tile, routes its image click through gotoDetailActivity
        // with its position.
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gotoDetailActivity(i);
            }
        });

        // Only an is_app_price of exactly "Y" selects app_price; any other value, including null,
        // falls back to vip_price.
        if ("Y".equals(dataSource.get(i).getIs_app_price())) {
            // The price is formatted with "0.00", so 12 becomes "12.00" and 0.5 becomes "0.50".
            // Non-numeric price text throws NumberFormatException.
            viewHolder.mDiscountPrice
                    .setText("￥"
                            + new DecimalFormat("0.00").format(Double.parseDouble(dataSource.get(i).getApp_price())));
        } else {
            viewHolder.mDiscountPrice
                    .setText("￥"
                            + new DecimalFormat("0.00").format(Double.parseDouble(dataSource.get(i).getVip_price())));
        }
        viewHolder.mDiscountName.setText(dataSource.get(i).getProduct_name());
    }

    /**
     * The "more" branch casts context to Activity for the fade transition, so context must be an
     * Activity. Otherwise an is_app of "N" opens NewShopxqActivity and any other value opens
     * ShopxqActivity, each with a productId extra. A null is_app throws NullPointerException from
     * equals.
     */
    private void gotoDetailActivity(int position) {
        if (realSize > 9 && position == 8) {
            Toast.makeText(context, "加载更多", Toast.LENGTH_SHORT).show();
            ActivityDistributor.sign(floor.getSign(), floor.getType1(), floor.getType2(), floor.getId(), context);
            ((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);
        } else {
            if (dataSource.get(position).getIs_app().equals("N")) {
                Intent intent = new Intent(context, NewShopxqActivity.class);
                intent.putExtra("productId", dataSource.get(position).getProduct_id());
                context.startActivity(intent);
            } else {

                // is_flag and then oversea are tested in turn, and each branch starts
                // ShopxqActivity with the same productId extra. A null is_flag, or a null oversea
                // when is_flag is not "Y", throws NullPointerException.
                if (dataSource.get(position).getIs_flag().equals("Y")) {
                    Intent intent = new Intent(context, ShopxqActivity.class);
                    intent.putExtra("productId", dataSource.get(position).getProduct_id());
                    context.startActivity(intent);
                } else if (dataSource.get(position).getOversea().equals("Y")) {
                    Intent intent = new Intent(context, ShopxqActivity.class);
                    intent.putExtra("productId", dataSource.get(position).getProduct_id());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ShopxqActivity.class);
                    intent.putExtra("productId", dataSource.get(position).getProduct_id());
                    context.startActivity(intent);
                }

            }
        }
    }

    /**
     * Holds the five views bound per tile; onCreateViewHolder fills these fields, not the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mDiscountPrice;
        TextView mDiscountName;
        SimpleDraweeView mImg;
        SimpleDraweeView jiaobiao1;
        SimpleDraweeView jiaobiao2;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }
}
