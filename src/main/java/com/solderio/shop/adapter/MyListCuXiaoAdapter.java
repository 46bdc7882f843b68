/*
 * Shows store promotions, with each row holding a one-character type label beside the promotion
 * name. Rows reuse their views through a ViewDown holder kept in the view's tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.model.CuXiao;

import java.util.List;

/**
 * 优惠
 *
 */

public class MyListCuXiaoAdapter extends BaseGenericAdapter<CuXiao> {

    public MyListCuXiaoAdapter(List<CuXiao> list, Context context) {
        super(context, list);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDown VH;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.youhuiexpand_itme2, null);
            VH = new ViewDown(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewDown) convertView.getTag();
        }

        CuXiao huodongEntity = dataSource.get(position);
        String reduce_why = huodongEntity.getPromotion_type();

        // The promotion type is stored as a string and parsed here; a non-numeric or null value
        // throws NumberFormatException.
        Integer integer = Integer.valueOf(reduce_why);
        // Types 0 to 4 each pick one label; any other number leaves the label this recycled view
        // last showed.
        if (integer == 0) {
            VH.text_type.setText("折");
        }
        else if (integer == 1) {
            VH.text_type.setText("减");

        }
        else if (integer == 2) {
            VH.text_type.setText("赠");
        }
        else if (integer == 3) {
            VH.text_type.setText("促");
        }
        else if (integer == 4) {
            VH.text_type.setText("邮");
        }
        // The name is set on every row, whatever the type.
        String promotion_name=huodongEntity.getPromotion_name();
        VH.youhui_txt.setText(promotion_name);
        return convertView;
    }

    /**
     * Caches the label and name views so a reused row skips findViewById.
     */
    public static class ViewDown {

        TextView text_type;
        TextView youhui_txt;

        public ViewDown(View convertView) {

            text_type = (TextView) convertView.findViewById(R.id.text_type);
            youhui_txt = (TextView) convertView.findViewById(R.id.youhui_txt);

        }

    }
}
