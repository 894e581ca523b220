/*
 * Bottom sheet with three entries that open the create, my and favorite book-list screens.
 * onCreate sets the layout and has ButterKnife bind the three TextViews; it then stretches the
 * window to full width at the bottom and attaches the click listeners. The view fields are null
 * until that binding happens. Each entry first checks for a logged-in user. With no user it shows
 * a login prompt and leaves the dialog open; otherwise it starts the target activity from the
 * dialog's context and then dismisses the dialog.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.booklist.CreateBookListActivity;
import com.torratix.xiaoshuo.activity.booklist.MyBookListActivity;
import com.torratix.xiaoshuo.activity.booklist.MyFavoriteBookListActivity;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.ToastUtils;

public class ShuDanOptionDialog extends Dialog {
    @BindView(R.id.tv_shuadan_create)
    TextView tv_shuadan_create;
    @BindView(R.id.tv_shuadan_mine)
    TextView tv_shuadan_mine;
    @BindView(R.id.tv_shuadan_favorite)
    TextView tv_shuadan_favorite;

    /**
     * The Activity given at construction is stored here; the listeners use getContext() instead of
     * this field.
     */
    Activity context;

    public ShuDanOptionDialog(Activity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }

    /**
     * Changing the window attributes makes the dialog as wide as the screen, as tall as its
     * content, and docked at the bottom.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shudan_option);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated content; initListener depends on these bound fields.
        ButterKnife.bind(this);
        setUpWindow();
        // Unlike the loading dialog, this one closes on a tap outside.
        setCanceledOnTouchOutside(true);
        initListener();
    }

    private void initListener() {
        tv_shuadan_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().getUser() == null) {
                    // The toast asks the user to log in first; the dialog stays open so another
                    // entry can be chosen.
                    ToastUtils.show("请先登录");
                    return;
                }
                // The activity is started before dismiss, so the sheet closes only after
                // navigation has been requested.
                getContext().startActivity(new Intent(getContext(), CreateBookListActivity.class));
                dismiss();
            }
        });
        tv_shuadan_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().getUser() == null) {
                    ToastUtils.show("请先登录");
                    return;
                }
                getContext().startActivity(new Intent(getContext(), MyBookListActivity.class));
                dismiss();
            }
        });
        tv_shuadan_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().getUser() == null) {
                    ToastUtils.show("请先登录");
                    return;
                }
                getContext().startActivity(new Intent(getContext(), MyFavoriteBookListActivity.class));
                dismiss();
            }
        });
    }
}
