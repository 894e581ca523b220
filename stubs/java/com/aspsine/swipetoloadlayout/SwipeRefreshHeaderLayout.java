// Stand-in for SwipeRefreshHeaderLayout of SwipeToLoadLayout (com.aspsine.swipetoloadlayout), a library no
// registry here serves: the base of a refresh header, told by SwipeToLoadLayout how the refresh goes.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshHeaderLayout extends FrameLayout {
    public SwipeRefreshHeaderLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The refresh has begun. */
    public void onRefresh() {
    }

    /** The header is about to show. */
    public void onPrepare() {
    }

    /** The header was pulled to y. */
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    /** The pull was let go. */
    public void onRelease() {
    }

    /** The refresh has ended. */
    public void onComplete() {
    }

    /** The header is back at rest. */
    public void onReset() {
    }
}
