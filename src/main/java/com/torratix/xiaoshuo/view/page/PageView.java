/*
 * Custom view that hands drawing and page turns to its PageLoader: onDraw calls PageLoader.draw,
 * onSizeChanged passes the new size on for a relayout, and onTouchEvent decides between back,
 * forward and center on each finger lift. A TouchListener, when set, can veto a turn and handles
 * the middle tap and a cancelled gesture.
 */
package com.torratix.xiaoshuo.view.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Draws the loader's current page and turns pages on touch: a tap on the left third goes back,
 * on the right third goes on, in the middle calls center(); a horizontal swipe turns too. Pages
 * change at once, in every page mode.
 */
public class PageView extends View {

    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private float mDownX;
    private final int mTouchSlop;

    public PageView(Context context) {
        super(context);
        // Swipes must travel three touch slops to count, e.g. 48 px with a 16 px slop.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PageLoader getPageLoader(Activity activity, boolean isLocal) {
        // One loader per view: later calls return it unchanged, whatever isLocal they pass.
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this, isLocal);
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change before the loader exists is not passed on; the loader then keeps the
        // display size.
        if (mPageLoader != null) {
            mPageLoader.setDisplaySize(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader != null) {
            mPageLoader.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                // A right swipe or a short tap on the left third goes back: on a 1080 px view a
                // tap at x 200 (below 360) turns back, a tap at 500 reaches center(), and a drag
                // from 900 to 700 (dx -200) turns forward.
                if (dx > mTouchSlop * 3 || (Math.abs(dx) <= mTouchSlop * 3 && mDownX < getWidth() / 3f)) {
                    turn(false);
                } else if (dx < -mTouchSlop * 3 || mDownX > getWidth() * 2 / 3f) {
                    turn(true);
                } else if (mTouchListener != null) {
                    mTouchListener.center();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchListener != null) {
                    mTouchListener.cancel();
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the view receive the matching
        // ACTION_UP.
        return true;
    }

    private void turn(boolean next) {
        // With a listener, a false answer stops the turn; without one, the turn goes ahead.
        if (mTouchListener != null && !(next ? mTouchListener.nextPage() : mTouchListener.prePage())) {
            return;
        }
        if (mPageLoader != null) {
            if (next) {
                mPageLoader.autoNextPage();
            } else {
                mPageLoader.autoPrevPage();
            }
        }
    }

    public interface TouchListener {
        void center();

        boolean prePage();

        boolean nextPage();

        void cancel();
    }
}
