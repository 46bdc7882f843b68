/*
 * Shows a list of VIP banner images, one ImageView per row, reusing row views through a holder
 * kept in the view's tag.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.VipBean;

import java.util.List;

public class MyShopStoreListAdapter extends BaseGenericAdapter<VipBean> {

    public MyShopStoreListAdapter(List<VipBean> list, Context context) {
        super(context, list);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder VH;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopstoreitem, null);
            VH = new ViewHolder();
            VH.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }

        // 显示图片
        VH.img.setImageURI(Uri.parse(dataSource.get(position).getApp_vip_banner()));

        return convertView;
    }

    /**
     * Holds the single image view found when the row is first inflated.
     */
    public static class ViewHolder {

        public ImageView img;

    }

}
