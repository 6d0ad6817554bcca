/*
 * Lists videos of the channel stored in the fragment arguments, 20 per page, with refresh and
 * load-more. The first request is deferred until the page container reports this fragment as
 * current through `onCurrentChanged`. The `loaded` flag keeps that first load to one.
 * `getRecyclerView` exposes the inner list to that container.
 */
package com.torrino.zhuanzhuan.ui.fragmet;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.ui.page.RankPage;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.http.fragment.BaseFragment;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.ChannelEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.adapter.MovieItemAdapter;

import java.util.List;

/**
 * One channel's videos, paged. Loads the first time its page becomes current.
 */
public class CategoryFragment extends BaseFragment implements RankPage {

    /**
     * `rvList` and `adapter` are only set in `initViews`, so `requestData` and `getRecyclerView`
     * depend on it having run.
     */
    private SwipeRecyclerView rvList;
    private MovieItemAdapter adapter;
    /**
     * A 1-based page number. Refresh and re-request reset it; load-more increments it.
     */
    private int page = 1;
    /**
     * Set on the first time this page becomes current. Later switches back to the page do not
     * refetch on their own.
     */
    private boolean loaded;

    public static CategoryFragment newInstance(ChannelEntity channel) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        // Stored as a serializable argument, so the channel survives fragment recreation.
        // `requestData` reads it back on every call.
        args.putSerializable("channel", channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void initViews() {
        rvList = getView().findViewById(R.id.rv_list);
        rvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.getRecyclerView().setAdapter(adapter = new MovieItemAdapter());
        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData(false);
            }

            @Override
            public void onReRequest() {
                // Re-request restarts at page 1 and shows the loading state.
                page = 1;
                requestData(true);
            }
        });
    }

    private void requestData(boolean isNeedLoading) {
        ChannelEntity channel = (ChannelEntity) getArguments().getSerializable("channel");
        RetrofitManager.getInstance().create(HttpService.class)
                .getMoviesList(page, 20, channel.type_id)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<VideoEntity>>(isNeedLoading, page, rvList, adapter) {
                    @Override
                    public List getList(Root<ListRoot<VideoEntity>> root) {
                        return root.getData().getList();
                    }
                });
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Valid only after `initViews`, because `rvList` is null before then.
        return rvList.getRecyclerView();
    }

    @Override
    public void onCurrentChanged(RankPage current) {
        if (current == this && !loaded) {
            // The flag is set before the request, so a repeated current notification does not send
            // a second first load.
            loaded = true;
            requestData(true);
        }
    }
}
