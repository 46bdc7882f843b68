/*
 * Holds seven int counters with plain getters and setters; every counter starts at 0, so a value
 * never set reads the same as a real zero.
 */
package com.solderio.shop.entity;

public class CouponEntity {

    /**
     * Setters take any int, including negatives. No range check or sum across the counters is kept
     * here, so the wait_ counters and the others are independent values.
     */
    private int cart_num;
    private int coupon;
    private int device;
    private int succ;
    private int wait_con;
    private int wait_pay;
    private int wait_send;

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

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }
}
