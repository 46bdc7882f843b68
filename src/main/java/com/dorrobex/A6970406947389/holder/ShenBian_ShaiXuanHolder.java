/*
 * Binds one filter option row, a ClassifyBean, by writing its name into the row's text view and
 * keeping its id. initView inflates shenbian_shaixuan_pop_item and looks up only the text view.
 */
package com.dorrobex.A6970406947389.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.ClassifyBean;
import com.dorrobex.A6970406947389.utils.MapUtils;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.utils.UIUtils;

import java.util.HashMap;

public class ShenBian_ShaiXuanHolder extends BaseHolder<ClassifyBean> {

    private TextView text;
    private ImageView image;
    private String id;
    private boolean state;
    private int position;
    private MapUtils mapUtils;
    private HashMap<Integer,Integer> mHashMap=new HashMap<>();

    @Override
    public View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.shenbian_shaixuan_pop_item, null);
        text = (TextView) view.findViewById(R.id.text);

        return view;
    }

    @Override
    public void refreshView() {
        ClassifyBean classifyBean = getData();
        // The bean's id is stored in a field when the row is bound, and the name goes into the
        // row's text.
        id=classifyBean.getId();
        text.setText(classifyBean.getName());
    }

    /**
     * true shows the cbtipyon_3x background and false shows cbtipyoff_3x, set on the image field.
     */
    private void showImage(boolean state) {
        if (state){
            image.setBackgroundResource(R.mipmap.cbtipyon_3x);
        }else {
            image.setBackgroundResource(R.mipmap.cbtipyoff_3x);
        }

    }
}
