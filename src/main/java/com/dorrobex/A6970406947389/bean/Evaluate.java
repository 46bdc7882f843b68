package com.dorrobex.A6970406947389.bean;

import com.solderio.shop.bean.ArrEntity;
import com.solderio.shop.entity.SignEntity;

import java.util.List;

/**
 * A product's reviews as the praise page reads them: the score (pingfen), the review tags with their
 * counts (sign) and the reviews (arr).
 */
public class Evaluate {
	/**
	 * Kept as the reply's text, not parsed, so the score reaches the page exactly as it came.
	 */
	private String pingfen;
	/**
	 * Each tag carries its own count.
	 */
	private List<SignEntity> sign;
	private List<ArrEntity> arr;

	public String getPingfen() {
		return pingfen;
	}

	public void setPingfen(String pingfen) {
		this.pingfen = pingfen;
	}

	public List<SignEntity> getSign() {
		return sign;
	}

	public void setSign(List<SignEntity> sign) {
		this.sign = sign;
	}

	public List<ArrEntity> getArr() {
		return arr;
	}

	public void setArr(List<ArrEntity> arr) {
		this.arr = arr;
	}
}
