package com.solderio.shop.bean;

/**
 * The head of a sale ("banner" of the sale answer): its name, banner texts and image, and the
 * time left (endtime) that its countdown runs.
 */
public class banner {
	private String vip_name;
	private String vip_banner;
	private String app_vip_banner;
	/**
	 * endtime is the time left, held as a long. It reads 0 when absent, which gives a countdown
	 * with nothing left.
	 */
	private long endtime;

	public String getVip_name() {
		return vip_name;
	}

	public void setVip_name(String vip_name) {
		this.vip_name = vip_name;
	}

	public String getVip_banner() {
		return vip_banner;
	}

	public void setVip_banner(String vip_banner) {
		this.vip_banner = vip_banner;
	}

	public String getApp_vip_banner() {
		return app_vip_banner;
	}

	public void setApp_vip_banner(String app_vip_banner) {
		this.app_vip_banner = app_vip_banner;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}
}
