/*
 * Callbacks from SwipeRecyclerView for refresh, load-more and retry after error.
 */
package com.leibown.base.widget.swipe;

public interface OnSimpleLoadListener {
    void onRefresh();

    void onLoadMore();

    void onReRequest();
}
