package com.solderio.shop.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solderio.shop.model.Advertise;
import com.solderio.shop.utils.UIUtils;

import java.util.List;

/**
 * The eight ad positions of a special subject floor: one picture a cell of the grid, 90dp high (four columns of 90dp on a 360dp phone).
 */
public class EightAdpositionAdapter extends BaseAdapter {

    private final Context context;
    private final List<Advertise> list;

    public EightAdpositionAdapter(Context context, List<Advertise> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only while the grid recycles views this adapter made.
        SimpleDraweeView image = (SimpleDraweeView) convertView;
        // Size and bounds are set once, when the cell is made; a reused cell keeps them.
        if (image == null) {
            image = new SimpleDraweeView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.dip2px(90))); // a fixed height: the grid measures its cells before their pictures come
            image.setAdjustViewBounds(true);
        }
        // Set on every call, so a reused cell never keeps the earlier ad's picture.
        image.setImageURI(Uri.parse(list.get(position).getImg()));
        return image;
    }
}
