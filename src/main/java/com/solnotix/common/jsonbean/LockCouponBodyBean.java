package com.solnotix.common.jsonbean;

/**
 * Result of locking a coupon for an order: the price left to pay, in fen.
 */
public class LockCouponBodyBean {
    private int price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
