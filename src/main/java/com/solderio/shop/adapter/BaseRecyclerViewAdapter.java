/*
 * Base RecyclerView adapter over a list of T with a single row layout. Each row is inflated from
 * layoutId, wrapped by the subclass's createViewHolder and bound with ButterKnife. Each bind
 * passes the row's item to setData and then calls refresh.
 */
package com.solderio.shop.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solderio.shop.holder.BaseRecyclerViewHolder;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T,VH extends BaseRecyclerViewHolder<T>> extends RecyclerView.Adapter<VH> {

	protected List<T> dataSource;
	
	private int layoutId;

	public BaseRecyclerViewAdapter(@LayoutRes int layoutId)
	{
		this.layoutId = layoutId;
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		VH viewHolder = createViewHolder(view);
		ButterKnife.bind(viewHolder,view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		holder.setData(dataSource.get(position));
		holder.refresh();
	}

	@Override
	public int getItemCount() {
		return dataSource == null?0:dataSource.size();
	}

	public List<T> getDataSource() {
		return dataSource;
	}

	protected  abstract VH createViewHolder(View itemView);
	
	/**
	 * Sends no change notice, so rows already on screen stay as they are until a notify call.
	 */
	public void setDataSource(List<T> dataSource) {
		this.dataSource = dataSource;
	}
	
	public void clearDataSource()
	{
		if(dataSource!= null)
		{
			dataSource.clear();
			notifyDataSetChanged();
		}
	}
	
	public void addData(List<T> data,boolean isReset)
	{
		if(isReset || dataSource == null)
		{
			// On reset the passed list itself is stored, so later appends and clearDataSource
			// change the caller's list.
			dataSource = data;
			notifyDataSetChanged();
		}
		else
		{
			if(data!= null)
			{
				// The start index is read before addAll. For example, with 10 rows and 5 new
				// items, rows 10 to 14 are reported as inserted.
				int position = dataSource.size();
				dataSource.addAll(data);
				notifyItemRangeInserted(position,data.size());
			}
		}
	}
}
