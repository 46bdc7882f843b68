/*
 * Pairs a refound_code with a zorder_id in a mutable holder; both start as null and are stored
 * exactly as given.
 */
package com.solderio.shop.entity;

public class RefundMsgEntity {
	
	private String refound_code ;
	private String zorder_id ;
	public String getRefound_code() {
		return refound_code;
	}
	public void setRefound_code(String refound_code) {
		this.refound_code = refound_code;
	}
	public String getZorder_id() {
		return zorder_id;
	}
	public void setZorder_id(String zorder_id) {
		this.zorder_id = zorder_id;
	}
	
	
	

}
