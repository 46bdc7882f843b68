package com.solderio.shop.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one item of a BaseRecyclerViewAdapter: the adapter hands it its item (setData) and
 * then asks it to draw the item (refresh).
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

	protected Context context;

	/**
	 * This is null until setData. refresh reads it, so set it first.
	 */
	protected T data;
	protected int position;

	/**
	 * The context is taken from the item view.
	 */
	public BaseRecyclerViewHolder(View itemView) {
		super(itemView);
		context = itemView.getContext();
	}

	/** The item's position in its adapter, set before each bind. */
	public void setPosition(int position) {
		this.position = position;
	}

	public void setData(T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}

	/**
	 * This draws data, and position where needed, onto the item view. The adapter calls it after
	 * setData.
	 */
	public abstract void refresh();
}
