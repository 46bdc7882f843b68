package com.dorrobex.A6970406947389.activity;

import com.solderio.shop.base.PubActivity;

/**
 * 输入地址的类
 */
public class InputAddressActivity extends PubActivity {
}
