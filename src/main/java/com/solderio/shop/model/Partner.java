/*
 * Wraps a single partner_uid string in a bean made Serializable by BaseModel.
 */
package com.solderio.shop.model;

public class Partner extends BaseModel {
	private String partner_uid;

	public String getPartner_uid() {
		return partner_uid;
	}

	public void setPartner_uid(String partner_uid) {
		this.partner_uid = partner_uid;
	}

}
