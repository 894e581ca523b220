/*
 * Shows a share prompt in the same style as the share sheet. Either button dismisses it, and only
 * tv_sure then opens a new ShareDialog with its default page and callback.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.torratix.xiaoshuo.R;

/**
 * Asks the user to share the app; agreeing opens the ShareDialog.
 */
public class ShareMainDialog extends Dialog implements View.OnClickListener {

    Activity activity;

    public ShareMainDialog(Activity activity) {
        super(activity, R.style.ShapreDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_share_main);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the share sheet shows, so the two dialogs never stack.
        dismiss();
        if (v.getId() == R.id.tv_sure) {
            new ShareDialog(activity).show();
        }
    }
}
