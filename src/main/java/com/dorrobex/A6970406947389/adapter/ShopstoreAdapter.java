/*
 * Adapter over Msds items built on the Base class, inflating a praises_storehd row that holds one
 * image view. When no recycled view is given, createView inflates a row and tags it with a holder;
 * a recycled view is returned as it is. setSelectedPosition only stores the given index.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Msds;

import java.util.List;

public class ShopstoreAdapter extends Base<Msds>{
	private int selectedPosition;
   /**
    * The list and context go to Base; createView uses the inflater it inherits from there.
    */
   public ShopstoreAdapter(List<Msds> list, Context context) {
		super(list, context);
		
		
	}

	public void setSelectedPosition(int position) {   
       selectedPosition = position;   
   } 
	   

   

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// 1. 填充一个实例View实例
		  if (convertView == null) {   
	            holder = new ViewHolder();   
	            // Inflated with no parent, so the row is not attached here and the list view lays
	            // it out.
	            convertView = inflater.inflate(R.layout.praises_storehd, null);   
	            holder.img_search=(ImageView) convertView.findViewById(R.id.shopstore_photo);
	           
	            convertView.setTag(holder);   
		  }
		return convertView;
	}

	

	// 此处直接将每个控件定义成静态类，实际应用中可以对其做适当封装
	public static class ViewHolder {
		/**
		 * The shopstore_photo image view of the row.
		 */
		private ImageView img_search;
		

	}
	
	
}
