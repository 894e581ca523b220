/*
 * Modal loading dialog that spins an image while it is shown. The rotation is loaded once in the
 * constructor, started in show before the window appears, and cleared in dismiss. Touches outside
 * the dialog do not close it.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.torratix.xiaoshuo.R;

public class CircleLoadingDialog extends Dialog {
    Animation rotateForever;
    ImageView iv_img;

    public CircleLoadingDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        rotateForever = AnimationUtils.loadAnimation(context, R.anim.rotate_forever);
        // Inflated with a null parent, so no layout params from a container are applied to the
        // root view.
        View view = getLayoutInflater().inflate(R.layout.dialog_loading_circle, null);
        iv_img = view.findViewById(R.id.iv_img);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    public void startAnimation() {
        iv_img.startAnimation(rotateForever);
    }

    @Override
    public void show() {
        startAnimation();
        super.show();
    }

    @Override
    public void dismiss() {
        iv_img.clearAnimation();
        super.dismiss();
    }
}
