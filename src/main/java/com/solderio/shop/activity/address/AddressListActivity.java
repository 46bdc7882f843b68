package com.solderio.shop.activity.address;

import com.dorrobex.A6970406947389.activity.AnimastartLocationActivity;

/**
 * 收货地址列表: the address list screen, which the tree holds as AnimastartLocationActivity.
 */
public class AddressListActivity extends AnimastartLocationActivity {
}
