/*
 * Builds list rows for a product's promotions, each showing the promotion name and an icon chosen
 * from the promotion type code. Rows are recycled through a holder kept in the view's tag, so id
 * lookups run only when a new row is inflated. The data list, inflater and context all come from
 * the base adapter.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.model.CuXiao;

import java.util.List;

public class ProductActivityAdapter extends BaseGenericAdapter<CuXiao> {

    public ProductActivityAdapter(List<CuXiao> dataSource, Context context) {
        super(context, dataSource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder VH;
        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its holder stored as the tag; otherwise the holder saved earlier is read back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activityxq_doing, null);
            VH = new MyViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (MyViewHolder) convertView.getTag();
        }
        VH.context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });

        // The type is matched as an exact string from "0" to "4"; for example "2" selects the zeng
        // icon, while any other code sets no image in this pass.
        String promotion_type = dataSource.get(position).getPromotion_type();
        VH.text_context.setText(dataSource.get(position).getPromotion_name());
        if (promotion_type.equals("0")) {
            VH.img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.jifen));
        } else if (promotion_type.equals("1")) {
            VH.img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.jians));
        } else if (promotion_type.equals("2")) {
            VH.img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.zeng));
        } else if (promotion_type.equals("3")) {
            VH.img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.xian));
        } else if (promotion_type.equals("4")) {
            VH.img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.youfei));
        }
        return convertView;
    }

    /**
     * Caches the three child views of one row, found once per inflated view.
     */
    class MyViewHolder {
        RelativeLayout context;
        ImageView img;
        TextView text_context;

        public MyViewHolder(View convertView) {
            context = (RelativeLayout) convertView.findViewById(R.id.context);
            img = (ImageView) convertView.findViewById(R.id.img);
            text_context = (TextView) convertView.findViewById(R.id.text_context);
        }
    }
}
