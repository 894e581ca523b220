/*
 * Implements the pull-to-refresh header for SwipeToLoadLayout, driving a text label, an arrow and
 * a spinning image from the layout's callbacks. onMove compares the drag offset with mHeaderHeight
 * to flip the prompt and arrow. The rotated flag makes each arrow rotation start only once per
 * crossing of that threshold. onRefresh swaps the arrow for the spinner. onComplete and onReset
 * clear the flag and hide both images.
 */
package com.torratix.xiaoshuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.torratix.xiaoshuo.R;

public class RefreshHeaderView extends SwipeRefreshHeaderLayout {

    private TextView tvRefresh;
    private ImageView ivArrow;
    private ImageView progressBar;
    /**
     * True after the arrow has turned up past the threshold, and reset once it turns back or the
     * cycle ends.
     */
    private boolean rotated = false;

    private Animation rotateUp;
    private Animation rotateDown;
    private Animation rotateForever;

    /**
     * This field initializer runs before the constructor body. It is the pixel threshold that
     * separates the "pull" prompt from the "release" prompt.
     */
    private int mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_cook);

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rotateUp = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDown = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
        rotateForever = AnimationUtils.loadAnimation(context, R.anim.rotate_forever);
    }

    public RefreshHeaderView(Context context) {
        // Every constructor chains to the three-argument one, so all three animations are always
        // loaded.
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain these ids. Otherwise the fields stay null and the
        // callbacks below would fail on first use.
        tvRefresh = findViewById(R.id.tvRefresh);
        ivArrow = findViewById(R.id.ivArrow);
        progressBar = findViewById(R.id.progressbar);

    }

    @Override
    public void onRefresh() {
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation(rotateForever);
        tvRefresh.setText("正在刷新");

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Moves reported with isComplete set are ignored, so the completion text and hidden images
        // stay in place while the header retracts.
        if (!isComplete) {
            ivArrow.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            progressBar.clearAnimation();
            // With a threshold of 100, y=120 shows the release text and rotates the arrow up once,
            // y=80 rotates it back, and y=100 changes nothing.
            if (y > mHeaderHeight) {
                tvRefresh.setText("释放刷新");
                if (!rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateUp);
                    rotated = true;
                }
            } else if (y < mHeaderHeight) {
                if (rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateDown);
                    rotated = false;
                }
                tvRefresh.setText("下拉刷新");
            }
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // Cleared here so the next pull starts from the down-pointing arrow and rotateUp can fire
        // again.
        rotated = false;
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tvRefresh.setText("刷新完成");
    }

    @Override
    public void onReset() {
        rotated = false;
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tvRefresh.setText("下拉刷新");
    }
}
