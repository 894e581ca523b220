/*
 * Shows the dialog_service layout in the alert style and exposes only its agree button, tv_sure.
 * No listener is attached here, so callers decide what agreeing does and when to dismiss.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;

/**
 * The terms of service; callers set what agreeing (tv_sure) does.
 */
public class ServiceDialog extends Dialog {

    public TextView tv_sure;

    public ServiceDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_service, null);
        tv_sure = view.findViewById(R.id.tv_sure);
        setContentView(view);
    }
}
