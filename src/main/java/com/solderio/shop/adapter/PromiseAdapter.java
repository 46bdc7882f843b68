/*
 * Shows each promise as a row with an image, a name and a content text. The image goes to the base
 * adapter's bitmapUtils with the value from getImg, while the two texts are set directly. Rows are
 * recycled through a ViewDown holder kept in the view's tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.model.Promise;

import java.util.List;

public class PromiseAdapter extends BaseGenericAdapter<Promise> {

    /**
     * These hold the same list and context that were passed to the base class, and getView reads
     * its items from this list.
     */
    Context context;
    List<Promise> list;

    public PromiseAdapter(List<Promise> dataSource, Context context) {
        super(context, dataSource);
        this.list = dataSource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDown VH;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bao_item, null);
            VH = new ViewDown(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewDown) convertView.getTag();
        }
        Promise ps = list.get(position);
        bitmapUtils.display(VH.img, ps.getImg());

        VH.textcontext.setText(ps.getContent());
        VH.textname.setText(ps.getName());
        return convertView;
    }

    public static class ViewDown {
        ImageView img;
        TextView textname, textcontext;

        public ViewDown(View convertView) {
            img = (ImageView) convertView.findViewById(R.id.img);
            textname = (TextView) convertView.findViewById(R.id.text_name);
            textcontext = (TextView) convertView.findViewById(R.id.text_context);
        }
    }
}
