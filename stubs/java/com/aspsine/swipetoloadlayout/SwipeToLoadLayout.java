// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), a library no registry here serves: a vertical
// layout of its children, the refresh header (a SwipeRefreshHeaderLayout) shown while refreshing, the target
// (id swipe_target) filling the rest, and any footer shown while loading more. Refreshing and loading more
// begin from code, not from a drag.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeToLoadLayout extends LinearLayout {
    private SwipeRefreshHeaderLayout header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        boolean afterTarget = false;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof SwipeRefreshHeaderLayout) {
                header = (SwipeRefreshHeaderLayout) child;
                header.setVisibility(GONE);
            } else if (child.getId() == targetId) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.height = 0;
                params.weight = 1;
                afterTarget = true;
            } else if (afterTarget) {
                footer = child;
                footer.setVisibility(GONE);
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * true begins a refresh unless one is going on; false ends it. As in the library, whose header first scrolls in,
     * the listener's onRefresh comes afterwards, from the main looper.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || refreshing && !refreshEnabled) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            if (header != null) {
                header.setVisibility(VISIBLE);
                header.onPrepare();
                header.onRefresh();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        } else if (header != null) {
            header.onComplete();
            header.onReset();
            header.setVisibility(GONE);
        }
    }

    /** true begins loading more (the listener's onLoadMore) unless it is going on; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore || loadingMore && !loadMoreEnabled) {
            return;
        }
        this.loadingMore = loadingMore;
        if (footer != null) {
            footer.setVisibility(loadingMore ? VISIBLE : GONE);
        }
        if (loadingMore && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
