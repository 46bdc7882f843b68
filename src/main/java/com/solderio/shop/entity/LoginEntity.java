/*
 * Holds one login result: the account fields uid, mobile and password as text, the user object in
 * info, and the nested Coupon object of order, cart and coupon counts; all members are plain
 * accessors with no checks.
 */
package com.solderio.shop.entity;

/**
 * A login answer's data: the account (uid, mobile, password), its user (info) and counts (coupon).
 */
public class LoginEntity {
	private String uid;
	private String mobile;
	private String password;
	private User info;
	/**
	 * This field holds the whole Coupon counts object, not one coupon; the coupon member inside it
	 * is the coupon count.
	 */
	private Coupon coupon;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public User getInfo() {
		return info;
	}

	public void setInfo(User info) {
		this.info = info;
	}

	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	/** The user's counts: orders awaiting payment, sending and receipt, done, cart lines, coupons. */
	public static class Coupon {
		/**
		 * The counts are ints, so any count not set reads as 0, never null; wait_pay, wait_send,
		 * wait_con and succ count orders by stage, cart_num the cart lines.
		 */
		private int wait_pay;
		private int wait_send;
		private int wait_con;
		private int succ;
		private int cart_num;
		private int coupon;

		public int getWait_pay() {
			return wait_pay;
		}

		public void setWait_pay(int wait_pay) {
			this.wait_pay = wait_pay;
		}

		public int getWait_send() {
			return wait_send;
		}

		public void setWait_send(int wait_send) {
			this.wait_send = wait_send;
		}

		public int getWait_con() {
			return wait_con;
		}

		public void setWait_con(int wait_con) {
			this.wait_con = wait_con;
		}

		public int getSucc() {
			return succ;
		}

		public void setSucc(int succ) {
			this.succ = succ;
		}

		public int getCart_num() {
			return cart_num;
		}

		public void setCart_num(int cart_num) {
			this.cart_num = cart_num;
		}

		public int getCoupon() {
			return coupon;
		}

		public void setCoupon(int coupon) {
			this.coupon = coupon;
		}
	}
}
