/*
 * Plain holder for a purchasable package: an id, three balance figures and two price figures, with
 * getters and setters and no logic of its own. The class keeps no rule linking balance to
 * balance_base and balance_extra; each is set on its own.
 */
package com.torratix.xiaoshuo.bean;

public class SellPackage {
    private String id;
    private int balance;
    private int balance_base;
    private int balance_extra;
    /**
     * Price is a float, so fractional amounts are kept but are subject to float rounding, unlike
     * the int price_extra.
     */
    private float price;
    private int price_extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance_base() {
        return balance_base;
    }

    public void setBalance_base(int balance_base) {
        this.balance_base = balance_base;
    }

    public int getBalance_extra() {
        return balance_extra;
    }

    public void setBalance_extra(int balance_extra) {
        this.balance_extra = balance_extra;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getPrice_extra() {
        return price_extra;
    }

    public void setPrice_extra(int price_extra) {
        this.price_extra = price_extra;
    }
}
