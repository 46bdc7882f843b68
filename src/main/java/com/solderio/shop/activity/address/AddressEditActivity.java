package com.solderio.shop.activity.address;

import com.dorrobex.A6970406947389.activity.LocationActivity;

/**
 * 新增/编辑收货地址: the address form, which the tree holds as LocationActivity.
 */
public class AddressEditActivity extends LocationActivity {
}
