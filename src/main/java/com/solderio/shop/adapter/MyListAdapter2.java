/*
 * Shows a claimed-coupon list with one extra leading row. getCount adds one to the data size.
 * Position 0 shows only the L1 layout, and each later position shows L2 filled from the coupon one
 * index earlier.
 */
package com.solderio.shop.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.base.BaseGenericAdapter;
import com.solderio.shop.bean.MyCoupon;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

public class MyListAdapter2 extends BaseGenericAdapter<MyCoupon> {

    MyCoupon lingQuan;
    String ID;
    HttpUtils httpUtils;
    Handler mhandler;

    public MyListAdapter2(List<MyCoupon> list, Context context, String ID) {
        super(context, list);
        this.ID = ID;
        httpUtils = new HttpUtils();
    }

    /**
     * The extra row is the leading one: 3 coupons give a count of 4.
     */
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder VH;
        // Inflated anew on each call; convertView is not reused.
        View convertView2 = inflater.inflate(R.layout.youhui_pop_item3, null);
        VH = new ViewHolder(convertView2);
        // Both layouts get their visibility set explicitly, since every row inflates the same item
        // layout holding both.
        if (position == 0) {
            VH.L1.setVisibility(View.VISIBLE);
            VH.L2.setVisibility(View.GONE);

        } else {
            VH.L1.setVisibility(View.GONE);
            VH.L2.setVisibility(View.VISIBLE);
            // Shifts past the leading row: position 1 reads coupon 0 and position 3 reads coupon
            // 2.
            lingQuan = dataSource.get(position - 1);
            VH.t1.setText(lingQuan.getPrice() + "元");
            // "0" selects the unconditional label; other thresholds are shown in the text.
            if (lingQuan.getMan().equals("0")) {
                VH.t2.setText("无限制条件使用");
            } else {
                VH.t2.setText("满" + lingQuan.getMan() + "使用");
            }

            VH.t4.setText("有效期:" + lingQuan.getAdd_time() + "-" + lingQuan.getEnd_time());

        }

        return convertView2;
    }

    public static class ViewHolder {

        TextView t1, t2, t4, t3, t0;
        RelativeLayout L2;
        LinearLayout L1;

        /**
         * Looks up every view the item layout holds, including t0 and t3, which getView leaves as
         * inflated.
         */
        public ViewHolder(View convertView) {

            t0 = (TextView) convertView.findViewById(R.id.t0);
            t1 = (TextView) convertView.findViewById(R.id.t1);
            t2 = (TextView) convertView.findViewById(R.id.t2);
            t3 = (TextView) convertView.findViewById(R.id.t3);
            t4 = (TextView) convertView.findViewById(R.id.t4);
            L1 = (LinearLayout) convertView.findViewById(R.id.L1);
            L2 = (RelativeLayout) convertView.findViewById(R.id.L2);
        }

    }

}
