/*
 * Passes the HuodongEntity list to MyBaseAdapter and answers each getHolder call with a new
 * HuoDongHolder.
 */
package com.dorrobex.A6970406947389.adapter;

import com.solderio.shop.bean.HuodongEntity;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.holder.HuoDongHolder;

import java.util.List;

/**
 * 获得活动列表证券列表的数据
 */
public class HuoDongAdapter extends MyBaseAdapter<HuodongEntity> {
	public HuoDongAdapter(List<HuodongEntity> listData) {
		super(listData);
	}

	@Override
	protected BaseHolder getHolder() {
		return new HuoDongHolder();
	}
}
