/*
 * Fills coupon cards from ZhuantiQuan entries through BaseQuickAdapter's convert callback. Each
 * card gets its price, shop name, state, mark and description texts and the shop logo. The claim
 * label and the card's top band are tinted with the entry's server color.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.solderio.shop.R;
import com.solderio.shop.entity.ZhuantiQuan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class TakerCostAdapter extends BaseQuickAdapter<ZhuantiQuan, BaseViewHolder>
    implements BaseQuickAdapter.OnItemChildClickListener {

  Context context;
  List<ZhuantiQuan> couponList = new ArrayList<>();

  public TakerCostAdapter(Context context, List<ZhuantiQuan> couponList) {
    super(R.layout.layout_coupon_item, couponList);
    this.couponList = couponList;
    this.context=context;
  }

  @Override protected void convert(BaseViewHolder baseViewHolder, ZhuantiQuan zhuantiQuan) {
    baseViewHolder.setText(R.id.money_quan,zhuantiQuan.getPrice());
    baseViewHolder.setText(R.id.coupon_name,zhuantiQuan.getShop_name());
    baseViewHolder.setText(R.id.tv_state_name,zhuantiQuan.getState_name());
    baseViewHolder.setText(R.id.coupon_upto_price,zhuantiQuan.getMark());
    baseViewHolder.setText(R.id.tv_desc,zhuantiQuan.getDesc());
    try {
      // The color arrives without a leading hash, so "ff5500" becomes "#ff5500". Color.parseColor
      // accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for any other form; a
      // null color becomes "#null", which also lands in the catch.
      baseViewHolder.setTextColor(R.id.lingqu_quan, Color.parseColor("#" + zhuantiQuan.getColor()));
      // Parses the same string again, so it succeeds whenever the text color did.
      baseViewHolder.setBackgroundColor(R.id.lineLay_couponUp,
          Color.parseColor("#" + zhuantiQuan.getColor()));
    } catch (IllegalArgumentException e) {
      // Fall back to the label color when the server color is malformed
      baseViewHolder.setTextColor(R.id.lingqu_quan, context.getResources().getColor(R.color.label));
      baseViewHolder.setBackgroundColor(R.id.lineLay_couponUp, context.getResources().getColor(R.color.label));
    }
    // A new BitmapUtils with default settings is made on each bind and loads the shop logo into
    // img_coupon.
    BitmapUtils bitmapUtils=new BitmapUtils(context);
    bitmapUtils.display(baseViewHolder.getView(R.id.img_coupon),zhuantiQuan.getShop_logo());
  }

  @Override public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

  }

  @Override public long getItemId(int i) {
    // Item ids are adapter positions.
    return i;
  }
}
