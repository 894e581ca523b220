package com.torratix.xiaoshuo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;

/**
 * Progress of a scan: the message and a button whose action the caller sets. Back and taps
 * outside do not close it, so the button is the only way to stop.
 */
public class ScanDialog extends Dialog {
    public TextView tv_msg;
    public TextView tv_sure;

    public ScanDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan);
        tv_msg = findViewById(R.id.tv_msg);
        tv_sure = findViewById(R.id.tv_sure);
        tv_msg.setText(msg);
        setCancelable(false);
    }
}
