/*
 * List container that stacks a pull-to-refresh RecyclerView under a centered status text. Its
 * show* methods switch between list and message and hold load-more state: loadingMore blocks
 * repeat requests until a result is shown, and noMore stops load-more until a refresh, loading or
 * error. The listener must be set before the user refreshes, scrolls or taps.
 */
package com.leibown.base.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRecyclerView extends FrameLayout {
    private static final String ERROR = "加载失败，点击重试";
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final TextView stateView;
    private OnSimpleLoadListener listener;
    private boolean loadingMore;
    private boolean noMore;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(GONE);
        addView(stateView);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over, so the end-of-list flag is cleared.
                noMore = false;
                listener.onRefresh();
            }
        });
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error text reacts to taps.
                if (ERROR.contentEquals(stateView.getText())) {
                    listener.onReRequest();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // only on a real scroll, once, until showXxx() reports the result
                if (dy == 0 || loadingMore || noMore || refreshLayout.isRefreshing()) return;
                // Fires once the last item has a bound view holder; an adapter must be set before
                // scrolling.
                int last = rv.getAdapter().getItemCount() - 1;
                if (last >= 0 && rv.findViewHolderForAdapterPosition(last) != null) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnLoadListener(OnSimpleLoadListener listener) {
        this.listener = listener;
    }

    private void show(String text) {
        // Every state change ends a pending load-more and stops the spinner; null text shows the
        // list and hides the message.
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        stateView.setText(text);
        stateView.setVisibility(text == null ? GONE : VISIBLE);
        refreshLayout.setVisibility(text == null ? VISIBLE : GONE);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        noMore = false;
        show("加载中…");
    }

    public void showEmpty() {
        show("暂无数据");
    }

    public void showError() {
        noMore = false;
        show(ERROR);
    }

    public void showNoMore() {
        // The list stays visible, but further load-more is blocked.
        noMore = true;
        show(null);
    }
}
