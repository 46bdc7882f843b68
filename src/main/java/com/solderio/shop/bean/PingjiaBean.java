/*
 * Holds one product's review as plain fields; the two ids tie it to the product and the order
 * line, and nothing here limits or checks the text, rating or pictures.
 */
package com.solderio.shop.bean;

/**
 * The review of one product of an order (PingjiaJson.getGoods): its text, stars (serve), tags (sign)
 * and up to five uploaded pictures (img1..img5).
 */
public class PingjiaBean {
	private String product_id;
	private String zorder_id;
	private String content;
	/**
	 * serve is the only numeric field, a float that reads 0.0 when no rating was set.
	 */
	private float serve;
	private String sign;
	/**
	 * The pictures are five separate fields rather than a list, so a sixth picture has no place
	 * and each unused slot stays null.
	 */
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	private String img5;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getZorder_id() {
		return zorder_id;
	}

	public void setZorder_id(String zorder_id) {
		this.zorder_id = zorder_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public float getServe() {
		return serve;
	}

	public void setServe(float serve) {
		this.serve = serve;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getImg3() {
		return img3;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public String getImg4() {
		return img4;
	}

	public void setImg4(String img4) {
		this.img4 = img4;
	}

	public String getImg5() {
		return img5;
	}

	public void setImg5(String img5) {
		this.img5 = img5;
	}
}
