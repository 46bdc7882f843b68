/*
 * Fills one address_item row per Address with its name, phone and address text, plus a radio
 * button marking the default. The edit, delete and default views are registered as child-click
 * targets, so taps on them reach the host's child-click listener instead of being handled here.
 */
package com.solderio.shop.adapter;

import android.widget.RadioButton;

import com.solderio.shop.R;
import com.solderio.shop.bean.Address;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressItemAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {


    public AddressItemAdapter(List<Address> data) {
        super(R.layout.address_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.setText(R.id.tv_name,item.getAddress_name());
        helper.setText(R.id.tv_mobile,item.getAddress_phone());
        helper.setText(R.id.tv_address_info,item.getAddress());
        RadioButton rb = helper.getView(R.id.cb_default_address);
        // "Y".equals avoids a null-pointer failure. A null flag, or any value other than "Y",
        // leaves the button unchecked.
        rb.setChecked("Y".equals(item.getAddress_default()));
        helper.addOnClickListener(R.id.btn_edit_address);
        helper.addOnClickListener(R.id.btn_delete_address);
        helper.addOnClickListener(R.id.cb_default_address);
    }

}
