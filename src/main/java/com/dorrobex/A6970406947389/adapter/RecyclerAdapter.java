/*
 * RecyclerView adapter for a list that can have an optional header and footer around its items.
 * View type 0 is the header, 1 an item and 2 the footer. onCreateViewHolder hands back the stored
 * header or footer view, or inflates shop_grid_item1 for items. Adapter positions count the
 * header, so item data starts at position 1 when a header has been added.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrobex.A6970406947389.R;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>{
	private View headView;//头部，尾部View
	private static final int TYPE_ITEM = 1;//默认类型为1，头部为0，尾部为2
	private static final int TYPE_HEADER=0,TYPE_FOOT=2;
	public List mDatas;
	 private int headViewSize=0,footViewSize=0;
	 private ChangeGridLayoutManagerSpance changeGridLayoutManager;
	 private boolean isAddFoot=false,isAddHead=false;
	 Context context;
	/**
	 * Only the size of datas is used, for the item count; its contents are never read.
	 */
	public  RecyclerAdapter(List<String> datas,Context context){
	 	mDatas=datas;
	 	this.context=context;
	 }
	 public interface ChangeGridLayoutManagerSpance{
		 void change(int spanSize, boolean isAddHeadView, boolean isAddFootView);
	 }
	 //传入最后一项的位置和头尾部的状态
	 public void setChangeGridLayoutManager(ChangeGridLayoutManagerSpance changeGridLayoutManager) {
	        this.changeGridLayoutManager = changeGridLayoutManager;
	        changeGridLayoutManager.change(getItemCount()-1, isAddHead, isAddFoot);
	    }

	 /**
	   *  添加头部和尾部
	   *
	   */
	public  void addHeadView(View view){
		 headView=view;
		this.headViewSize=1;
		 isAddHead=true;
	}
	 public  void addFootView(View view){
		 footView=view;
		 this.footViewSize=1;
		 isAddFoot=true;
	 }
	 private View footView;

	 /**
		 * 得到当前的view的类型
		 */
		@Override
		public int getItemViewType(int position) {
			if (headViewSize == 1 && position == 0) {
				return TYPE_HEADER;
			}else if(footViewSize == 1 && position==getItemCount()-1){
				return TYPE_FOOT;
			}
			 return TYPE_ITEM;
		}
		 public static class MyViewHolder extends RecyclerView.ViewHolder{
			ImageView img_shoucang;
			 LinearLayout layout;
			 public MyViewHolder(View itemView) {
			 	 super(itemView);
			 	img_shoucang= (ImageView) itemView.findViewById(R.id.img_shoucang);
				 layout= (LinearLayout) itemView.findViewById(R.id.layout);
			 }
		 }

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view=null;
		// The case numbers match TYPE_HEADER, TYPE_ITEM and TYPE_FOOT.
		switch (i){
			case 0:
				view=headView;
				Log.e("info", "====================headView");
				break;
			case 1:
				view= LayoutInflater.from(context).inflate(R.layout.shop_grid_item1, null);
				Log.e("info","====================TYPE_ITEM");
				break;
			case 2:
				view=footView;
				break;
		}

		// Header and footer views go through the same holder, so they must contain views with the
		// ids img_shoucang and layout, because onBindViewHolder touches both.
		MyViewHolder myViewHolder=new MyViewHolder(view);
		return myViewHolder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
		// The header row hides its layout child; every other row shows it again so a recycled
		// holder is reset.
		if (i == 0 && headViewSize == 1) {
			myViewHolder.layout.setVisibility(View.GONE);
		}else{
			myViewHolder.layout.setVisibility(View.VISIBLE);
		}
		// The icon alternates by adapter position, so with a header, position 1, the first item,
		// gets starblue.
		if(i%2==0)
		{
			myViewHolder.img_shoucang.setImageResource(R.mipmap.ic_location2);
		}else{
			myViewHolder.img_shoucang.setImageResource(R.mipmap.starblue);
		}

	}

	 @Override
		public int getItemCount(){
			return mDatas.size() + headViewSize+footViewSize;
		}
	



}
