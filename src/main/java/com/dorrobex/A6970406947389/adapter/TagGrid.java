/*
 * Single-select tag grid over Msd items, each cell showing a typename. The cell whose index equals
 * clickTemp gets the btn_ background and white text, every other cell btnstyle with light text.
 * setSeclection only changes the stored index, so the new highlight appears once the cells are
 * rebound.
 */
package com.dorrobex.A6970406947389.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.Msd;

import java.util.List;

public class TagGrid extends Base<Msd> {
	
	public TagGrid(List<Msd> list, Context context) {
		super(list, context);
		
	
		
	}
	/**
	 * -1 means no cell is selected, since no position matches it.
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
		 // Both branches set background and color, so a recycled cell never keeps an earlier
		 // highlight.
		 if (clickTemp == position) { 
			 vh.text.setBackgroundResource(R.drawable.btn_);
			 vh.text.setTextColor(context.getResources().getColor(R.color.white)); 
		
			}else{
				vh.text.setBackgroundResource(R.drawable.btnstyle);
				vh.text.setTextColor(context.getResources().getColor(R.color.light_text_color)); 
				
			}
		 Msd city = list.get(position); 
		 vh.text.setText(city.getTypename());
		
		return convertView;
	}
	
	/**
	 * Holds the one text view found once per inflated item_taxexample_fragment_gridview cell.
	 */
	public class ViewHolder   {
	    TextView text;
	   
	    
	    
	}

}
