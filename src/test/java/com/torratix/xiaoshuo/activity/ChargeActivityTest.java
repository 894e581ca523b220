/*
 * Exercises the charge screen against the stub server for the saved seed user. setUp builds the
 * screen and waits until the server's three packages are listed and its balance shows "0". pay()
 * picks a payment way, submits, and waits until the server has recorded exactly one order in
 * StubServer.orders. The tests then check an Alipay answer that leaves the order unpaid, a WeChat
 * success delivered through WXPayEntryActivity.onResp that makes the screen fetch the balance
 * again, and the balance log screen, including a log request that fails.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestSupport;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.stubserver.StubServer;
import com.torratix.xiaoshuo.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The charge screen, opened by its class as nothing in the app starts it, for the server's seed user. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    private ChargeActivity charge;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        UserManager.getInstance().saveUser(new User("10000", "书友小林", "", 120, 3, 999, "qq", "seed-qq-10000"));
        charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // Both conditions are needed: the package list and the balance come from separate
        // asynchronous answers.
        TestSupport.waitFor(() -> charge.mPackageAdapter.getItemCount() == 3 && "0".equals(charge.tv_balance.getText().toString()));
    }

    private void pay(int way) throws Exception {
        charge.findViewById(way).performClick();
        charge.findViewById(R.id.pkg_submit).performClick();
        // The wait ends only when the order count is exactly one, so it hangs if the list did not
        // start out empty.
        TestSupport.waitFor(() -> StubServer.orders.size() == 1);
    }

    @Test
    public void listsTheServersPackagesAndStoresItsBalance() {
        for (int i = 0; i < 3; i++) assertEquals(String.valueOf(i + 1), charge.mPackageAdapter.getData(i).getId());
        // A ListView creates its child rows only when it is laid out, so without this measure and
        // layout getChildAt(1) would be null.
        charge.mPackageList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        charge.mPackageList.layout(0, 0, 1080, charge.mPackageList.getMeasuredHeight());
        View second = charge.mPackageList.getChildAt(1);
        // The second package shows 3000 base coins, 300 extra, and a price of 30.00.
        assertEquals("3000书币", ((TextView) second.findViewById(R.id.pkg_balance_base)).getText().toString());
        assertEquals("+300书币", ((TextView) second.findViewById(R.id.pkg_balance_extra)).getText().toString());
        assertEquals("30.00元", ((TextView) second.findViewById(R.id.pkg_price)).getText().toString());
        // The user's stored balance matches the 0 on screen, so the server's balance has been
        // written back to the user.
        assertEquals(0, UserManager.getInstance().getUser().getBalance());
    }

    @Test
    public void alipayAnswersUnpaidAndTheBalanceStays() throws Exception {
        pay(R.id.pay_way_alipay);
        // The Alipay outcome arrives as a toast, and the test waits for it before reading it.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        JSONObject order = StubServer.orders.get(0);
        assertEquals("alipay", order.getString("pay"));
        assertEquals("1", order.getString("package_id"));
        assertFalse(order.getBooleanValue("paid"));
        // The pause gives any late balance refresh time to land, so an unchanged "0" is
        // meaningful.
        TestSupport.settle(300);
        assertEquals("0", charge.tv_balance.getText().toString());
        assertEquals(0, UserManager.getInstance().getUser().getBalance());
    }

    @Test
    public void wechatSuccessFetchesTheBalanceAgain() throws Exception {
        pay(R.id.pay_way_wxpay);
        assertEquals("wxpay", StubServer.orders.get(0).getString("pay"));
        // The order is marked paid on the server before the callback, so the balance fetched
        // afterwards includes it.
        StubServer.orders.get(0).put("paid", true);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // The entry activity is only created, and onResp is called directly with errCode 0, the
        // success code.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        TestSupport.waitFor(() -> "600".equals(charge.tv_balance.getText().toString()));
        assertEquals(600, UserManager.getInstance().getUser().getBalance());
    }

    @Test
    public void balanceLogListsTheServersEntries() throws Exception {
        charge.findViewById(R.id.btn_balance_log).performClick();
        Intent next = shadowOf(charge).getNextStartedActivity();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, next).setup().get();
        final ListView list = (ListView) balance.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        // A null convertView makes the adapter build fresh rows, independent of any layout.
        View first = list.getAdapter().getView(0, null, list), last = list.getAdapter().getView(2, null, list);
        assertEquals("阅读券兑换", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("-60", ((TextView) first.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("新用户赠送", ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        // The oldest entry's time is shown relative to now, as "3天前".
        assertEquals("3天前", ((TextView) last.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aFailedBalanceLogAnswerStillEndsTheRefresh() throws Exception {
        // Marking the endpoint broken makes its answer fail; the wait passes only if the refresh
        // indicator stops anyway.
        StubServer.broken.add("balance/logs");
        charge.findViewById(R.id.btn_balance_log).performClick();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, shadowOf(charge).getNextStartedActivity()).setup().get();
        SwipeToLoadLayout swipe = balance.findViewById(R.id.swipeToLoadLayout);
        TestSupport.waitFor(() -> !swipe.isRefreshing());
    }
}
