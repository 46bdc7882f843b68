package com.solderio.shop.bean;

/**
 * One stored filter choice of the sale list (a DbUtils row): price.
 */
public class Price {
	/**
	 * The price is text, so parse it before comparing. As strings, "9" sorts after "10".
	 */
	private String price;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
