/*
 * Shows the name of one ClassifyBean in a single text row inflated from shenbian_order_item.
 */
package com.dorrobex.A6970406947389.holder;

import android.view.View;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.ClassifyBean;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.utils.UIUtils;

public class ShenBian_OrderHolder extends BaseHolder<ClassifyBean> {

    private TextView textView;

    @Override
    public View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.shenbian_order_item, null);
        textView = (TextView) view.findViewById(R.id.textView);
        return view;
    }

    @Override
    public void refreshView() {
        // The data must be set before this runs. A null ClassifyBean throws NullPointerException.
        ClassifyBean classifyBean = getData();
        textView.setText(classifyBean.getName());
    }

}
