/*
 * Binds FirstType entries into grid cells; each cell shows the entry's name in a custom typeface
 * and an image loaded from the entry's img value.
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
import com.solderio.shop.model.FirstType;
import com.solderio.shop.utils.TypeFont;
import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TiTleGridView extends BaseGenericAdapter<FirstType> {


    /**
     * Loaded once in the constructor through TypeFont and applied to every cell, so binding a cell
     * loads no font.
     */
    Typeface customFont;
    public TiTleGridView(List<FirstType> dataSource, Context context) {
        super(context, dataSource);
        customFont=TypeFont.getFont(context);
    }
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder VH;
        // Child views are found once in the ViewHolder constructor, and recycled cells reuse that
        // holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.today_mygrid, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        FirstType title = dataSource.get(position);
        VH.grid_text.setText(title.getName());
        Map<String, String> refs = new HashMap<String, String>();

        VH.grid_text.setTypeface(customFont);
        String img = title.getImg();
        // A new BitmapUtils is made on each bind; it loads img into grid_image, replacing whatever
        // a recycled cell showed.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.display(VH.grid_image, img);
        return convertView;
    }
    public class ViewHolder {
        public ImageView grid_image;
        public TextView grid_text;

        public ViewHolder(View convertView) {
            grid_image = (ImageView) convertView.findViewById(R.id.grid_image);
            grid_text = (TextView) convertView.findViewById(R.id.grid_text);
        }
    }
}
