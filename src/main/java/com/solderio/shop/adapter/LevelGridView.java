/*
 * Fills a grid of Level items. Each cell is inflated from member_mygrid and shows the level's
 * content text in a custom typeface, plus its image loaded by xUtils BitmapUtils from the img
 * value. Cells are recycled through a ViewHolder kept in the view tag, which looks up both child
 * views once per inflation.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Level;
import com.solderio.shop.utils.TypeFont;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class LevelGridView extends BaseGenericAdapter<Level> {

	public LevelGridView(List<Level> dataSource, Context context) {
		super(context, dataSource);
		// The typeface is loaded once per adapter and applied to every cell in getView.
		customFont=TypeFont.getFont(context);
	}
	Typeface customFont;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder VH;
        if(convertView==null){
        	convertView=inflater.inflate(R.layout.member_mygrid, null);
        	VH =new ViewHolder(convertView);
        	convertView.setTag(VH);
	    }else{
	    	VH=(ViewHolder) convertView.getTag();
	    }

        Level title = dataSource.get(position);

		VH.grid_text.setText(title.getContent());
		VH.grid_text.setTypeface(customFont);
		String img = title.getImg();
		// A BitmapUtils instance is created for each bound cell and displays img into that cell's
		// image view.
		BitmapUtils bitmapUtils=new BitmapUtils(context);
		bitmapUtils.display(VH.grid_image, img);
		return convertView;
	}
	
	public class ViewHolder {

		public ImageView grid_image;
		public TextView grid_text;
		
		public ViewHolder(View convertView){
			grid_image = (ImageView) convertView.findViewById(R.id.grid_image);
			grid_text = (TextView) convertView.findViewById(R.id.grid_text);

		}
	}
}
