/*
 * Shows one refund reason row: its message text, plus a background image that marks whether the
 * reason is selected.
 */
package com.dorrobex.A6970406947389.holder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.bean.RefundReason;
import com.solderio.shop.holder.BaseHolder;
import com.solderio.shop.utils.UIUtils;

public class TuiKuanYuanYinHolder extends BaseHolder<RefundReason> {

    private TextView yuanyin_text;
    private ImageView yuanyin_image;

    @Override
    public View initView() {
        // The row is inflated with the foreground activity as its context.
        View view = View.inflate(UIUtils.getForegroundActivity(), R.layout.tuikuanyuanyin, null);
        yuanyin_text = (TextView) view.findViewById(R.id.yuanyin_text);
        yuanyin_image = (ImageView) view.findViewById(R.id.yuanyin_image);
        return  view;
    }

    @Override
    public void refreshView() {
        RefundReason data = getData();
        yuanyin_text.setText(data.getMsg());

        Log.d("TuiKuanActivity","CheckStatus() == "+data.isCheckStatus());
        // When isCheckStatus() is false the background is ciropacity, and when it is true the
        // background is circnty. Both branches set a background, so a reused row never keeps the
        // previous one.
        if(!data.isCheckStatus()){
            yuanyin_image.setBackgroundResource(R.mipmap.ciropacity);
        }else {
            yuanyin_image.setBackgroundResource(R.mipmap.circnty);
        }
    }
}
