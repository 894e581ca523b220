/*
 * Loads one page of the logged-in user's balance log asynchronously through the Retrofit API and
 * passes the list to a BalanceView. With no logged-in user the request is never sent and the view
 * gets no callback at all. Every response or network failure ends with onLoadComplete. Only a
 * result that succeeds at both the HTTP and the body level also delivers the page and its logs.
 */
package com.torratix.xiaoshuo.present.balance;

import com.torratix.xiaoshuo.bean.BalanceLog;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.manager.UserManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalancePresenter {
    BalanceView mView;

    public BalancePresenter(BalanceView mView) {
        this.mView = mView;
    }

    /**
     * 余额记录列表
     *
     * @param page 页码
     */
    public void showMessage(final int page) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        // enqueue runs the call in the background; on Android, Retrofit delivers the callbacks on
        // the main thread, so the view can be updated directly.
        ApiClient.getApi().getBalanceLogs(user.getUserid(), page).enqueue(new Callback<HttpResponse<List<BalanceLog>>>() {
            @Override
            public void onResponse(Call<HttpResponse<List<BalanceLog>>> call, Response<HttpResponse<List<BalanceLog>>> response) {
                // On an unsuccessful HTTP or body result only onLoadComplete is called.
                if (response.isSuccessful() && response.body().isSuccessful()) {
                    List<BalanceLog> logs = response.body().getData();
                    if (mView != null) {
                        // onLoadComplete runs before showMessage, so the view leaves its loading
                        // state before it receives the data.
                        mView.onLoadComplete();
                    }
                    if (mView != null) {
                        // page is passed back unchanged so the view knows which page these logs
                        // belong to.
                        mView.showMessage(page, logs);
                    }
                } else if (mView != null) {
                    mView.onLoadComplete();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<List<BalanceLog>>> call, Throwable throwable) {
                // The failure is only printed; the view receives no error, just the end of
                // loading.
                throwable.printStackTrace();
                if (mView != null) {
                    mView.onLoadComplete();
                }
            }
        });
    }
}
