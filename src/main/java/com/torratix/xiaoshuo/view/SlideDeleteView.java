package com.torratix.xiaoshuo.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Row container for a list: the content's first child fills the row's width, the children after
 * it (the row's actions) lie beyond the right edge and show when the row is swiped to the left.
 */
public class SlideDeleteView extends HorizontalScrollView {

    public SlideDeleteView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setContentView(View view) {
        removeAllViews();
        addView(view);
    }

    /**
     * Hides the actions again, e.g. when the row is reused for another item.
     */
    public void reset() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                content.getChildAt(0).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Snaps open or closed, whichever is nearer.
            int actionsWidth = getChildAt(0).getWidth() - getWidth();
            smoothScrollTo(getScrollX() > actionsWidth / 2 ? actionsWidth : 0, 0);
            return true;
        }
        return handled;
    }
}
