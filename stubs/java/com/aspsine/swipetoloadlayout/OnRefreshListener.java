// Stand-in for OnRefreshListener of SwipeToLoadLayout (com.aspsine.swipetoloadlayout), a library no registry here serves.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
