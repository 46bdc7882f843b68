package com.solderio.shop.bean;

/**
 * One stored filter choice of the sale list (a DbUtils row): screen.
 */
public class At {
	/**
	 * The stored choice; null until setScreen is called.
	 */
	private String screen;

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}
}
