// Stand-in for OnLoadMoreListener of SwipeToLoadLayout (com.aspsine.swipetoloadlayout), a library no registry here serves.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
