/*
 * Feeds MyBaseAdapter the activity entries of a BrandShopDetail, returning a fresh HuoDongHolder
 * whenever the base class asks for a holder.
 */
package com.solderio.shop.adapter;

import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.holder.HuoDongHolder;
import com.solderio.shop.model.BrandShopDetail;

import java.util.List;

public class HuoDongAdapter extends MyBaseAdapter<BrandShopDetail.HuodongBean> {
	
	/**
	 * 品牌详情--店铺详情--活动适配器
	 */
	public HuoDongAdapter(List<BrandShopDetail.HuodongBean> list) {
		super(list);
	}

	@Override
	protected BaseHolder getHolder() {
		return new HuoDongHolder();
	}

}
