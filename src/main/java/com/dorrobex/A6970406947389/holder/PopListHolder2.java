/*
 * Same as PopListHolder except that it inflates pop_list_item2, so the two differ only in layout.
 * refreshView writes the category's typename into the text view.
 */
package com.dorrobex.A6970406947389.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.dorrobex.A6970406947389.bean.ClassifyBean;
import com.dorrobex.A6970406947389.utils.UIUtils;

public class PopListHolder2 extends BaseHolder<ClassifyBean> {

    private TextView textView;

    @Override
    public View initView() {
        View view = View.inflate(UIUtils.getForegroundActivity(), R.layout.pop_list_item2, null);
        textView = (TextView) view.findViewById(R.id.text);
        ImageView imgYou= (ImageView) view.findViewById(R.id.img_you);
        return view;
    }

    @Override
    public void refreshView() {
        ClassifyBean data = getData();
        textView.setText(data.getTypename());
    }

}
