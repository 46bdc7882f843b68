package com.solderio.shop.bean;

/**
 * 今日特卖's list mode (a DbUtils row): sellershow 1 the sales on now, 2 the coming ones with their
 * reminders.
 */
public class Toady {

    /**
     * sellershow defaults to 0, which is neither mode 1 nor mode 2, until a stored row sets it.
     */
    private int sellershow;

    public int getSellershow() {
        return sellershow;
    }

    public void setSellershow(int sellershow) {
        this.sellershow = sellershow;
    }
}
