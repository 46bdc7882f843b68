/*
 * Holds a user's token, key, interface id, time, partner uid and app token as a Serializable bean
 * of plain accessors; User creates an empty one on demand.
 */
package com.solderio.shop.model;

public class Token extends BaseModel {

	private String token;
	private String key;
	private String interfaceid;
	/**
	 * Primitive long, so an unset time reads as 0, never null.
	 */
	private long time;
	/**
	 * Read by User.getPartnerUid; null until set.
	 */
	private String partneruid;
	private String apptoken ;


	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getInterfaceid() {
		return interfaceid;
	}

	public void setInterfaceid(String interfaceid) {
		this.interfaceid = interfaceid;
	}

	public String getPartneruid() {
		return partneruid;
	}

	public void setPartneruid(String partneruid) {
		this.partneruid = partneruid;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}


	public String getApptoken() {
		return apptoken;
	}

	public void setApptoken(String apptoken) {
		this.apptoken = apptoken;
	}
}
