/*
 * Fetches the home picks list in a single request and shows it in a pull-to-refresh list. Unlike
 * the channel pages, it loads at once from `loadData` rather than waiting to become current.
 * Refresh and re-request repeat that same request, and load-more just ends the list.
 */
package com.torrino.zhuanzhuan.ui.fragmet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.ui.page.RankPage;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.fragment.BaseFragment;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.adapter.MovieItemAdapter;

import java.util.List;

/**
 * Page "精选": the home picks in one page.
 */
public class HomeFragment extends BaseFragment implements RankPage {

    private SwipeRecyclerView rvList;
    private MovieItemAdapter adapter;

    public static HomeFragment newInstance() {
        // Takes no arguments; all content comes from the picks request.
        return new HomeFragment();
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
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                // The picks arrive in one response, so there is never a next page.
                rvList.showNoMore();
            }

            @Override
            public void onReRequest() {
                requestData(true);
            }
        });
    }

    @Override
    public void loadData() {
        // Loads right away with the loading state, whatever the page container's selection is.
        requestData(true);
    }

    private void requestData(boolean isNeedLoading) {
        RetrofitManager.getInstance().create(HttpService.class)
                .getHomeJingxuan()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<VideoEntity>>(isNeedLoading, 1, rvList, adapter));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvList.getRecyclerView();
    }

    /**
     * Nothing to do here, since `loadData` has already loaded this page.
     */
    @Override
    public void onCurrentChanged(RankPage current) {
    }
}
