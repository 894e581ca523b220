package com.torratix.xiaoshuo.bean;

/**
 * One line of the balance log: what happened, the change of balance and when.
 */
public class BalanceLog {

    private String title;
    private int amount;
    private String createtime_human;

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public String getCreatetime_human() {
        return createtime_human;
    }
}
