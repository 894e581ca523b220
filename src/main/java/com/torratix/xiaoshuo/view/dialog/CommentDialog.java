/*
 * A bottom-anchored dialog for writing a comment on one Novel. It raises the soft keyboard when
 * shown and hides it on cancel or dismiss. submit checks for a novel, a logged-in user and
 * non-blank text, then disables the button. It then builds a map of user id, book name, author and
 * content, flattens it with DateFormatUtils.mapToString, encodes it with PayloadEncoder and posts
 * it through Retrofit. On success it notifies the optional listener, clears the text and closes.
 * Every failure re-enables the button.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hss01248.net.util.StringUtils;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.DateFormatUtils;
import com.torratix.xiaoshuo.util.PayloadEncoder;
import com.torratix.xiaoshuo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentDialog extends Dialog {

    Novel novel;
    OnCommentSubmitListener onCommentSubmitListener;

    @BindView(R.id.comment_content)
    EditText comment_content;
    @BindView(R.id.comment_submit)
    TextView comment_submit;

    Activity activity;

    /**
     * novel may be null, in which case submit returns without doing anything.
     */
    public CommentDialog(Activity activity, Novel novel) {
        super(activity, R.style.ShapreDialog);
        this.activity = activity;
        this.novel = novel;
    }

    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_comment);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);

        // Runs once the window is visible. requestFocus comes first because showSoftInput acts on
        // the focused view.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (comment_content != null) {
                    comment_content.requestFocus();
                    comment_content.performClick();

                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(comment_content, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        // Cancelling also dismisses the dialog, so on cancel both listeners run and the keyboard
        // is hidden from either path.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                InputMethodManager inputManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(comment_content.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                InputMethodManager inputManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(comment_content.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        initListener();
    }

    private void initListener() {

        comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        if (novel == null) {
            return;
        }

        if(UserManager.getInstance().getUser()==null){
            ToastUtils.show("请先登录");
            return;
        }

        // Trimming makes whitespace-only input count as empty.
        String content = comment_content.getText().toString().trim();

        if (StringUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论内容");
        } else {

            // Disabled to block repeat posts while the request is in flight. The response, failure
            // and exception paths below each re-enable it.
            comment_submit.setEnabled(false);


            Map<String, String> map = new HashMap<>();
            map.put("user_id", UserManager.getInstance().getUser().getUserid());
            map.put("book", novel.getName());
            map.put("author", novel.getAuthor());
            map.put("content", content);

            String params = DateFormatUtils.mapToString(map);

            try {
                params = PayloadEncoder.encode(params);
                // enqueue runs the call off the main thread. On Android, Retrofit delivers these
                // callbacks on the main thread, so they can touch views directly.
                ApiClient.getApi().submitComment(params).enqueue(new Callback<HttpResponse>() {

                    @Override
                    public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {
                        comment_submit.setEnabled(true);
                        // Success needs both a 2xx HTTP status and the body's own isSuccessful
                        // flag.
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (onCommentSubmitListener != null) {
                                onCommentSubmitListener.onSuccess();
                            }
                            ToastUtils.show("评论成功");

                            // Cleared before dismissing, so reopening the same instance starts
                            // empty.
                            comment_content.setText("");
                            dismiss();
                        } else {
                            ToastUtils.show("评论失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse> call, Throwable t) {

                        t.printStackTrace();
                        comment_submit.setEnabled(true);
                        ToastUtils.show("评论失败");
                    }
                });
            } catch (Exception e1) {
                comment_submit.setEnabled(true);
                e1.printStackTrace();
            }
        }
    }


    /**
     * comment_content is bound only in onCreate, so this should be called after the dialog has
     * been shown.
     */
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(comment_content, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Optional callback, called only after the server accepts a comment, before the dialog closes.
     */
    public interface OnCommentSubmitListener {
        void onSuccess();
    }

    public OnCommentSubmitListener getOnCommentSubmitListener() {
        return onCommentSubmitListener;
    }

    public void setOnCommentSubmitListener(OnCommentSubmitListener onCommentSubmitListener) {
        this.onCommentSubmitListener = onCommentSubmitListener;
    }
}
