/*
 * Row holder for one refund reason: it shows the reason text and sets the indicator image's
 * background to one of two drawables according to the reason's check status, redrawn on each
 * setData.
 */
package com.solderio.shop.holder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderio.shop.R;
import com.solderio.shop.bean.RefundReason;
import com.solderio.shop.utils.UIUtils;

public class RefundReasonHolder extends BaseHolder<RefundReason> {

    private TextView yuanyin_text;
    private ImageView yuanyin_image;
    @Override
    public View initView() {
        View view = View.inflate(UIUtils.getForegroundActivity(), R.layout.tuikuanyuanyin, null);
        yuanyin_text = (TextView) view.findViewById(R.id.yuanyin_text);
        yuanyin_image = (ImageView) view.findViewById(R.id.yuanyin_image);
        return view;
    }

    @Override
    public void refreshView() {
          final RefundReason refundReason = getData();
        yuanyin_text.setText(refundReason.getMsg());

        Log.d("RefundApplyOfServiceOrderActivity", "CheckStatus() == "+refundReason.isCheckStatus());
        // The negation binds before the comparison, so this branch runs when the reason is
        // unchecked and uses ciropacity, while a checked reason gets circnty.
        if(!refundReason.isCheckStatus()==true){

            yuanyin_image.setBackgroundResource(R.mipmap.ciropacity);
        }else {

            yuanyin_image.setBackgroundResource(R.mipmap.circnty);
        }

    }

}
