/*
 * Generic base for list adapters. It keeps the list, an inflater and an image loader made from the
 * context, answers count, item and id from the list, and hands every row to the subclass's
 * createView.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 列表适配器基类: one row an item of the list; subclasses make the row in createView.
 */
public abstract class Base<T> extends BaseAdapter {
	protected List<T> list;
	protected Context context;
	protected LayoutInflater inflater;
	/** Loads the rows' images (subclasses display through it). */
	protected BitmapUtils bitmapUtils;

	public Base(List<T> list, Context context) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// One image loader is made per adapter, at construction, so subclasses can use it from
		// createView.
		this.bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}

	public abstract View createView(int position, View convertView, ViewGroup parent);
}
