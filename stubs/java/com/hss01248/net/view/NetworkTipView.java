// Stand-in for NetworkTipView, the network tip view of the unserved helper library com.hss01248.net:
// a "no network" bar laid over the top of the activity's content.
package com.hss01248.net.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hss01248.net.listener.NetChangeListener;

public class NetworkTipView {
    private final TextView tip;

    private NetworkTipView(Activity activity) {
        tip = new TextView(activity);
        tip.setText("网络不可用，请检查网络设置");
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xCCE53935);
        tip.setVisibility(View.GONE);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public static NetworkTipView create(Activity activity, NetChangeListener listener) {
        return new NetworkTipView(activity);
    }

    /** Shows the tip. */
    public void show() {
        tip.setVisibility(View.VISIBLE);
    }

    /** Hides the tip. */
    public void hide() {
        tip.setVisibility(View.GONE);
    }

    /** Whether the tip is showing. */
    public boolean isShowing() {
        return tip.getVisibility() == View.VISIBLE;
    }
}
