/*
 * Fetches the signed-in user's inbox asynchronously through ApiClient and reports to a
 * MessageView. With no user from UserManager nothing is requested and the view gets no callback.
 * When both the HTTP response and its body report success, the view gets onLoadComplete and then
 * the list, and the messages are then marked read and saved. Any other response, or a failure,
 * only calls onLoadComplete.
 */
package com.torratix.xiaoshuo.present.message;

import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.UserMessage;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.manager.UserManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagePresenter {
    /**
     * May be null; each callback checks it first, so a missing view skips only the view calls.
     */
    MessageView mView;

    public MessagePresenter(MessageView view) {
        mView = view;
    }
    public void showMessage() {
        User user = UserManager.getInstance().getUser();
        if(user!= null){
            ApiClient.getApi().inboxMessages(user.getUserid()).enqueue(new Callback<HttpResponse<List<UserMessage>>>() {
                @Override
                public void onResponse(Call<HttpResponse<List<UserMessage>>> call, Response<HttpResponse<List<UserMessage>>> response) {
                    if(response.isSuccessful() && response.body().isSuccessful()){
                        List<UserMessage> messages = response.body().getData();
                        if (mView != null){
                            mView.onLoadComplete();
                        }
                        if (mView != null){
                            mView.showMessage(messages);
                        }

                        // Marking read and saving still run when mView is null.
                        UserManager.getInstance().markMessagesRead();

                        UserManager.getInstance().saveMessages(messages);
                    } else if (mView != null) {
                        mView.onLoadComplete();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<List<UserMessage>>> call, Throwable t) {
                    t.printStackTrace();
                    if (mView != null){
                        mView.onLoadComplete();
                    }
                }
            });
        }
    }
}
