/*
 * Binds a product list into list rows that each hold two product cells, so row r shows entries 2r
 * and 2r+1. getCount turns the product count into a row count. getView inflates one row layout per
 * recycled view and caches its child views in a ViewHolder. It then fills the left cell from the
 * even entry, and fills the right cell from the odd one or hides it when the row has no partner.
 * Tapping either cell's image opens ShopxqActivity with that cell's product id as the "product_id"
 * extra.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.ProEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Adapter that packs two products into each list row, so row r shows list entries 2r and 2r+1
 * (an odd last entry alone).
 */
public class SxStoreAdapter extends BaseAdapter {
    List<ProEntity> list = null;
    Context context = null;
    LayoutInflater inflater ;
    public SxStoreAdapter(List<ProEntity> list, Context context) {
        super();
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // Each row shows two products side by side
    @Override
    public int getCount() {
        // Rounds up so an odd count gets a final half row: 5 products give (5+1)/2 = 3 rows and 4
        // give 2. An empty list gives 0, so getView is never asked for a row.
        return (list.size()+1)/2;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the row index, not a product index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder VH;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder kept in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate( R.layout.includ_gridview_items,null);
            VH = new ViewHolder();
            VH.gridView_context=(TextView) convertView.findViewById(R.id.gridView_context);
            VH.gridView_price = (TextView) convertView.findViewById(R.id.gridView_price);
            VH.gridView_money = (TextView) convertView.findViewById(R.id.gridView_money);
            VH.inc_gridview_item_iv = (ImageView) convertView.findViewById(R.id.inc_gridview_item_iv);
            VH.inc_gridview_item_sax_iv = (CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv);
            VH.gridView_discount2 = (TextView) convertView.findViewById(R.id.gridView_discount2);
            VH.gridView_discount4 = (TextView) convertView.findViewById(R.id.gridView_discount4);

            VH.gridView_context2 = (TextView) convertView.findViewById(R.id.gridView_context2);
            VH.gridView_price2 = (TextView) convertView.findViewById(R.id.gridView_price2);
            VH.gridView_money2 = (TextView) convertView.findViewById(R.id.gridView_money2);
            VH.inc_gridview_item_iv2 = (ImageView) convertView.findViewById(R.id.inc_gridview_item_iv2);
            VH.inc_gridview_item_sax_iv2 = (CircleImageView) convertView.findViewById(R.id.inc_gridview_item_sax_iv2);

            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }

        // Row 2 maps to entries 4 and 5. On the last row of an odd list, position2 equals
        // list.size(), which the visibility check below handles.
        int position1 =  position*2;
        int position2 =  (position*2)+1;

        final ProEntity msdgrid = list.get(position1);
        VH.gridView_money.setText(msdgrid.getVip_price());
        VH.gridView_price.setText(msdgrid.getMarket_price()+"元");
        VH.gridView_context.setText(msdgrid.getProduct_name());
        VH.gridView_discount2.setText(msdgrid.getDiscount());
        // Draws the market price struck through beside the member price.
        VH.gridView_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Images load through xUtils BitmapUtils into the FileUtils cache directory, with a size
        // limit of 50 * 1024 * 1024 = 52,428,800 bytes; a new instance is made on each bind.
        BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.display(VH.inc_gridview_item_iv, msdgrid.getMastermap());
        // The listener is replaced on every bind and captures the final msdgrid, so a recycled row
        // opens the product it now shows.
        VH.inc_gridview_item_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ShopxqActivity.class);
                intent.putExtra("product_id",msdgrid.getProduct_id());
                context.startActivity(intent);
            }
        });


        // An odd last product fills the row's first half alone.
        convertView.findViewById(R.id.L2).setVisibility(position2 < list.size() ? View.VISIBLE : View.INVISIBLE);
        // The right cell's visibility is set on every bind because a recycled row may have been
        // hidden for an odd tail. Returning here avoids calling list.get(position2) past the end,
        // and the hidden right cell keeps its earlier content.
        if (position2 >= list.size()) {
            return convertView;
        }
        final ProEntity msdgrid2 = list.get(position2);
        VH.gridView_money2.setText(msdgrid2.getVip_price());
        VH.gridView_price2.setText(msdgrid2.getMarket_price()+"元");
        VH.gridView_context2.setText(msdgrid2.getProduct_name());
        VH.gridView_discount4.setText(msdgrid2.getDiscount());
        BitmapUtils bitmapUtils2 = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        VH.gridView_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        bitmapUtils2.display(VH.inc_gridview_item_iv2, msdgrid2.getMastermap());
        // Captures msdgrid2, so a tap on the right image opens the odd entry's product.
        VH.inc_gridview_item_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ShopxqActivity.class);
                intent.putExtra("product_id",msdgrid2.getProduct_id());
                context.startActivity(intent);
            }
        });

        return convertView;
    }
    /**
     * Holds both cells' views for one row; it is filled once per inflated row and kept in the
     * row's tag.
     */
    public class ViewHolder {
        public TextView gridView_money,gridView_price,gridView_context,gridView_discount2;
        public TextView gridView_money2,gridView_price2,gridView_context2,gridView_discount4;
        public ImageView inc_gridview_item_iv,inc_gridview_item_iv2;
        public CircleImageView inc_gridview_item_sax_iv,inc_gridview_item_sax_iv2;
    }
}
