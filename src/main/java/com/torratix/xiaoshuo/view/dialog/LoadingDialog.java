/*
 * Loading dialog that cannot be closed by an outside touch. Its image background is a frame
 * animation that runs only while the dialog is showing: show starts it and dismiss stops it.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.torratix.xiaoshuo.R;

/**
 * dialog弹窗
 */

public class LoadingDialog extends Dialog {

    AnimationDrawable animationDrawable;
    ImageView iv_img;


    public LoadingDialog(Context context) {
        super(context, R.style.AlertDialogStyle);

        // The view is inflated in the constructor, not in onCreate, so animationDrawable is ready
        // before the first show. iv_img's background must be an AnimationDrawable or the cast
        // throws.
        View view = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        iv_img= view.findViewById(R.id.iv_img);
        animationDrawable = (AnimationDrawable) iv_img.getBackground();
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }
    public void startAnimation() {
        // The running check keeps repeated show calls from restarting the animation.
        if(! animationDrawable .isRunning()){
            animationDrawable.start();
        }
    }

    @Override
    public void show() {
        startAnimation();
        super.show();
    }
    @Override
    public void dismiss() {
        if(animationDrawable .isRunning()){
            animationDrawable .stop();
        }
        super.dismiss();
    }

}
