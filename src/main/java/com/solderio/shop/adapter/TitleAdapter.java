/*
 * Defines a vlayout section that inflates item_nearshops through BaseDelegateAdapter, lays it out
 * with DefaultLayoutHelper and wraps each item view in a holder for NearShop data.
 */
package com.solderio.shop.adapter;

import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.DefaultLayoutHelper;
import com.solderio.shop.R;
import com.solderio.shop.holder.BaseRecyclerViewHolder;
import com.solderio.shop.home.BaseDelegateAdapter;
import com.solderio.shop.model.nearshop.NearShop;

public class TitleAdapter extends BaseDelegateAdapter<NearShop, TitleAdapter.ViewHolder> {


  public TitleAdapter() {
    super(R.layout.item_nearshops,1);
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    return new DefaultLayoutHelper();

  }

  @Override protected TitleAdapter.ViewHolder createViewHolder(View moduleView) {
    return new TitleAdapter.ViewHolder(moduleView);
  }


  /**
   * Registers itself as the click listener of the whole item view when it is constructed, so a tap
   * anywhere on the item reaches onClick.
   */
  class ViewHolder extends BaseRecyclerViewHolder<NearShop> implements View.OnClickListener {

    public ViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
    }

    @Override public void refresh() {
      if(data==null){

      }
    }

    @Override public void onClick(View v) {

    }
  }
}
