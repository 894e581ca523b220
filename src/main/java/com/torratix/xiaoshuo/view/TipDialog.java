/*
 * Builds a two-button message dialog from the dialog_tip layout in the alert style. The message is
 * set once at construction and cancel is wired to dismiss. The public tv_sure gets no listener
 * here, so callers attach one.
 */
package com.torratix.xiaoshuo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;

/**
 * A message with two buttons. Cancel closes the dialog; callers set what sure does.
 */
public class TipDialog extends Dialog {

    public TextView tv_msg;
    public TextView tv_sure;
    public TextView tv_cancel;

    public TipDialog(Context context, String msg) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_msg.setText(msg);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TipDialog.this is needed because a plain this here would be the anonymous
                // listener.
                TipDialog.this.dismiss();
            }
        });
        setContentView(view);
    }
}
