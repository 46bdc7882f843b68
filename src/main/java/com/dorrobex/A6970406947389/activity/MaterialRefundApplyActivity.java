/*
 * Shows the refund-and-return application screen: onCreate sets the layout, makes this activity
 * the submit button's listener, then sets the back control and the centre title.
 */
package com.dorrobex.A6970406947389.activity;

import android.os.Bundle;
import android.view.View;

import com.dorrobex.A6970406947389.R;
import com.solderio.shop.base.PubActivity;

/**
 * 申请退款退货
 */
public class MaterialRefundApplyActivity extends PubActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_refund_apply);
        findViewById();
        setLeftBlack();
        setCenterTitle("申请退款退货");
    }

    /**
     * Takes no arguments, so it sits beside the platform's lookup by id, which it calls itself.
     */
    public void findViewById() {
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                break;
            default:
                break;
        }
    }
}
