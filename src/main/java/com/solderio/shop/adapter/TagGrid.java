/*
 * Shows Msd entries as text cells and highlights at most one, the cell whose index was stored
 * through setSeclection; every other cell uses the normal background and text color.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.Msd;

import java.util.List;

public class TagGrid extends BaseGenericAdapter<Msd> {
    /**
     * -1 matches no position, so no cell is highlighted until setSeclection is called.
     */
    private int clickTemp = -1;
    public  TagGrid(List<Msd> list, Context context){
        super(context,list);
    }
    /**
     * Only stores the index; cells already on screen change their look when the list redraws them.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.item_taxexample_fragment_gridview, null);
            vh = new ViewHolder();
            vh.text = (TextView) convertView.findViewById(R.id.item_fat_but);
            convertView.setTag(vh);
        }else {
            vh  =(ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text color, so a recycled cell never keeps an
        // earlier highlight.
        if(clickTemp==position){
            vh.text.setBackgroundResource(R.drawable.btn_);
            vh.text.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            vh.text.setBackgroundResource(R.drawable.btnstyle);
            vh.text.setTextColor(context.getResources().getColor(R.color.light_text_color));
        }
        final Msd city  = dataSource.get(position);
        vh.text.setText(city.getTypename());
        return convertView;
    }
    public class ViewHolder {
        TextView text ;
    }
}
