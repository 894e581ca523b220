/*
 * Callback contract for the balance-log screen: one call says loading has finished, the other
 * delivers a page of logs.
 */
package com.torratix.xiaoshuo.present.balance;

import com.torratix.xiaoshuo.bean.BalanceLog;

import java.util.List;

public interface BalanceView {
    void onLoadComplete();

    void showMessage(int page, List<BalanceLog> logs);
}
