/*
 * Shows products two per row: row p holds products 2p and 2p+1 from the list, so the row count is
 * half the product count rounded up. Each half shows VIP price, struck-through market price with
 * "元", name, discount and main image, and tapping either image opens ShopxqActivity with that
 * product's product_id. When the last row has only one product, the second half's views are hidden
 * and its click listener is removed.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.activity.shop.ShopxqActivity;
import com.solderio.shop.bean.ProEntity;
import com.solderio.shop.utils.FileUtils;
import com.solderio.shop.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class SxStoreAdapter extends BaseAdapter {
    List<ProEntity> list = null;
    Context context = null;
   
    LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, so changes to it show up once the views are rebound.
     */
    public SxStoreAdapter(List<ProEntity> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // 每行显示两个商品
    @Override
    public int getCount() {
        // An odd last product gets its own row: 5 items give 3 rows, the last with one product.
        return (list.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        ViewHolder VH;
        // The child views of both halves are looked up once per inflated row and reused through
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.includ_gridview_items, null);
            VH = new ViewHolder();
            //查询层
            VH.gridView_context=(TextView) convertView.findViewById(R.id.gridView_context);
            VH.gridView_price=(TextView) convertView.findViewById(R.id.gridView_price);
            VH.gridView_money=(TextView) convertView.findViewById(R.id.gridView_money);
            VH.inc_gridview_item_iv=(ImageView) convertView.findViewById(R.id.inc_gridview_item_iv);
            VH.inc_gridview_item_sax_iv=(CircleImageView)convertView.findViewById(R.id.inc_gridview_item_sax_iv);
            VH.gridView_discount2=(TextView)convertView.findViewById(R.id.gridView_discount2);
            VH.gridView_discount4=(TextView)convertView.findViewById(R.id.gridView_discount4);

            VH.gridView_context2=(TextView) convertView.findViewById(R.id.gridView_context2);
            VH.gridView_price2=(TextView) convertView.findViewById(R.id.gridView_price2);
            VH.gridView_money2=(TextView) convertView.findViewById(R.id.gridView_money2);
            VH.inc_gridview_item_iv2=(ImageView) convertView.findViewById(R.id.inc_gridview_item_iv2);
            VH.inc_gridview_item_sax_iv2=(CircleImageView)convertView.findViewById(R.id.inc_gridview_item_sax_iv2);
           
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }

        // Maps the row to its pair of products; e.g. row 2 covers products 4 and 5.
        int positionOne = position * 2;
        int positionTwo = position * 2 + 1;

            // positionOne is always within the list because getCount rounds up: with 5 products,
            // rows are 0 to 2 and the last row's first index is 4.
            final ProEntity msdgrid=list.get(positionOne);
            //金额
            VH.gridView_money.setText(msdgrid.getVip_price());
            VH.gridView_price.setText(msdgrid.getMarket_price() + "元");
            //标题
            VH.gridView_context.setText(msdgrid.getProduct_name());
            //折扣
            VH.gridView_discount2.setText(msdgrid.getDiscount());
            // setFlags replaces the paint's whole flag set with strike-through alone.
            VH.gridView_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中间横线
           
            // A new BitmapUtils with a 52428800-byte (50 MB) limit is built for each row bound.
            BitmapUtils bitmapUtils=new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
			bitmapUtils.display(VH.inc_gridview_item_iv, msdgrid.getMastermap());
            //图片
			VH.inc_gridview_item_iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,ShopxqActivity.class);
			    	intent.putExtra("product_id", msdgrid.getProduct_id());
			    	context.startActivity(intent);
				}
			});
            // The second half exists only while 2p+1 is within the list; with 5 products, row 2
            // gives 5, which is not below 5, so it is hidden.
            if (positionTwo < list.size()) {
            // Shown again explicitly because a recycled row may have been hidden while bound to a
            // short last row.
            setSecondVisibility(VH, View.VISIBLE);
            final ProEntity msdgrid2=list.get(positionTwo);
            //金额
            VH.gridView_money2.setText(msdgrid2.getVip_price());
            VH.gridView_price2.setText(msdgrid2.getMarket_price() + "元");
            //标题
            VH.gridView_context2.setText(msdgrid2.getProduct_name());
            //折扣
            VH.gridView_discount4.setText(msdgrid2.getDiscount());
            
            BitmapUtils bitmapUtils2=new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
            VH.gridView_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中间横线
			bitmapUtils2.display(VH.inc_gridview_item_iv2, msdgrid2.getMastermap());
			//图片
		VH.inc_gridview_item_iv2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,ShopxqActivity.class);
			    	intent.putExtra("product_id", msdgrid2.getProduct_id());
			    	context.startActivity(intent);
				}
			});
            } else {
                // INVISIBLE rather than GONE keeps the hidden views' space, so a single product
                // keeps the layout of a full row.
                setSecondVisibility(VH, View.INVISIBLE);
                // Clearing the listener stops a recycled row's old second image from opening a
                // product no longer shown.
                VH.inc_gridview_item_iv2.setOnClickListener(null);
            }
        return convertView;
	}

	/**
	 * Switches the second product's four text views and image together; the avatar views are not
	 * touched.
	 */
	private void setSecondVisibility(ViewHolder VH, int visibility) {
	    VH.gridView_money2.setVisibility(visibility);
	    VH.gridView_price2.setVisibility(visibility);
	    VH.gridView_context2.setVisibility(visibility);
	    VH.gridView_discount4.setVisibility(visibility);
	    VH.inc_gridview_item_iv2.setVisibility(visibility);
	}

	/**
	 * Holds the views of both halves; gridView_discount2 belongs to the first product and
	 * gridView_discount4 to the second, and the avatar views are looked up but not filled by
	 * getView.
	 */
	public class ViewHolder {
	    
	    
	        public TextView    gridView_price2;//原价
	        public TextView    gridView_context2;//标题
	        public TextView    gridView_discount2;//折扣
	        public TextView    gridView_discount4;//折扣
	        
			public TextView    gridView_money;//金额
			public TextView    gridView_price;//原价
			public TextView    gridView_context;//标题
			public ImageView   inc_gridview_item_iv;//图片
			public CircleImageView   inc_gridview_item_sax_iv;//头像
			
			
			
			//第二个占位符
			public TextView    gridView_money2;//金额
			public ImageView   inc_gridview_item_iv2;//图片
			public CircleImageView   inc_gridview_item_sax_iv2;//头像
	    

	}
}
