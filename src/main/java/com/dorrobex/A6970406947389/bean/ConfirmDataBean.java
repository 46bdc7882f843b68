package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.bean.ConfirmDetailBean;

/**
 * The settlement's confirmation reply (home/order/confirmnew): the order's details as data.
 */
public class ConfirmDataBean {

	private ConfirmDetailBean data;

	/**
	 * There is no setter, so only the reply parser fills data.
	 */
	public ConfirmDetailBean getData() {
		return data;
	}
}
