/*
 * Single-select grid of Sku options using the same cell layout as TagGrid, each cell showing
 * sku_name. The cell at clickTemp gets the type mipmap background and white text, every other cell
 * btnstyle with blue text. setSeclection stores the index, and the change shows once the cells are
 * bound again.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.model.Sku;

import java.util.List;

public class TagGrid2 extends Base<Sku> {
	TextView addshopcart;
	TextView addshopcart2;
	public TagGrid2(List<Sku> list, Context context) {
		super(list, context);
		
	
		
	}
	/**
	 * -1 means no option is selected, since no position matches it.
	 */
	private int clickTemp = -1;

	public void setSeclection(int position) {
		clickTemp = position;
	}
   @Override
public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh=null;
		
		if(convertView==null){
			 convertView=inflater.inflate(R.layout.item_taxexample_fragment_gridview, null);
			vh = new ViewHolder();
			vh.text=(TextView) convertView.findViewById(R.id.item_fat_but);
			
		     convertView.setTag(vh);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		 // The Sku is read before styling, so a position past the end of the list throws before
		 // anything is changed.
		 Sku city = list.get(position);
		 // Both branches reset background and color, so a recycled cell cannot keep the selected
		 // look of another option.
		 if (clickTemp == position) { 
			 vh.text.setBackgroundResource(R.mipmap.type);
			 vh.text.setTextColor(context.getResources().getColor(R.color.white)); 
		
			}else{
				vh.text.setBackgroundResource(R.drawable.btnstyle);
				vh.text.setTextColor((context.getResources().getColor(R.color.blue))); 
				
			}
		
		 vh.text.setText(city.getSku_name());
		
		return convertView;
	}
	
	/**
	 * Holds the one text view found once per inflated cell.
	 */
	public class ViewHolder   {
	    TextView text;
	   
	    
	    
	}

}
