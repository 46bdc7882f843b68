/*
 * Groups a list of PingjiaBean goods with an isniming value, a shop id and a float servenum, which
 * reads 0.0 until set.
 */
package com.solderio.shop.bean;

import java.util.List;

/**
 * 评价商品内容
 */

public class PingjiaJson {
	
	private String isniming;
	private String shop_id;
	private float servenum;
	private List<PingjiaBean> goods;
	public List<PingjiaBean> getGoods() {
		return goods;
	}
	public void setGoods(List<PingjiaBean> goods) {
		this.goods = goods;
	}
	public String getIsniming() {
		return isniming;
	}
	/**
	 * The parameter name differs from the field name, so isniming is assigned without this.
	 */
	public void setIsniming(String is_niming) {
		isniming = is_niming;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public float getServenum() {
		return servenum;
	}
	public void setServenum(float servenum) {
		this.servenum = servenum;
	}
}
