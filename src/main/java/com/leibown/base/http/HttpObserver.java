/*
 * RxJava observer for Root-wrapped responses that can drive a paged list. A code of 200 goes to
 * onSuccess, which replaces the adapter data for page 1 and appends for later pages, setting the
 * SwipeRecyclerView state. A failure code or error toasts a message. With an owner, results after
 * destruction are ignored.
 */
package com.leibown.base.http;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leibown.base.utils.ToastUtils;
import com.leibown.base.widget.swipe.SwipeRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HttpObserver<T> implements Observer<Root<T>> {
    private LifecycleOwner owner;
    private boolean isNeedLoading;
    private int page;
    private SwipeRecyclerView swipe;
    private BaseQuickAdapter adapter;

    public HttpObserver() {
    }

    public HttpObserver(LifecycleOwner owner) {
        this.owner = owner;
    }

    public HttpObserver(boolean isNeedLoading, int page, SwipeRecyclerView swipe, BaseQuickAdapter adapter) {
        this.isNeedLoading = isNeedLoading;
        this.page = page;
        this.swipe = swipe;
        this.adapter = adapter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the paging constructor can set this, and it also supplies swipe.
        if (isNeedLoading) {
            swipe.showLoading();
        }
    }

    @Override
    public void onNext(Root<T> root) {
        // Without an owner, nothing is ever dropped.
        if (isDestroyed()) return;
        // Any other code counts as failure, and the server's msg is shown.
        if (root.getCode() != 200) {
            fail(root.getMsg());
            return;
        }
        // Exceptions from onSuccess or getList take the same path as a network error.
        try {
            onSuccess(root);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDestroyed()) {
            fail("网络连接失败");
        }
    }

    @Override
    public void onComplete() {
    }

    private boolean isDestroyed() {
        return owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    private void fail(String msg) {
        ToastUtils.show(msg);
        if (swipe != null) {
            // a failed later page keeps the loaded list
            if (page == 1) swipe.showError();
            else swipe.showContent();
        }
    }

    public void onSuccess(Root<T> root) throws Exception {
        List list = getList(root);
        if (list == null) list = new ArrayList();
        // Page 1 replaces the data, and zero items shows the empty state. A later page with zero
        // items marks the end: page 3 returning [] keeps pages 1–2 and stops further load-more.
        if (page == 1) {
            adapter.setNewData(list);
            if (list.isEmpty()) swipe.showEmpty();
            else swipe.showContent();
        } else if (list.isEmpty()) {
            swipe.showNoMore();
        } else {
            adapter.addData(list);
            swipe.showContent();
        }
    }

    /**
     * Override this when the list sits inside data. By default, data itself is cast to List.
     */
    public List getList(Root<T> root) throws Exception {
        return (List) root.getData();
    }
}
