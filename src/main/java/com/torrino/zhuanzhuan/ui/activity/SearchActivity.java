/*
 * Searches videos by the typed text, sorted by "time", 20 per page, in a pull-to-refresh list with
 * load-more. The search button and re-request both start over at page 1 with the loading state.
 * Refresh resets to page 1 and load-more increments `page`, both without the loading state. The
 * paged `HttpObserver` receives the rows through `getList`.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.adapter.MovieItemAdapter;

import java.util.List;

public class SearchActivity extends BaseActivity {
    public EditText etSearch;
    public SwipeRecyclerView rvList;
    public MovieItemAdapter adapter;
    /**
     * A 1-based page number, shared by every request path.
     */
    public int page = 1;

    @Override
    public int getResId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        setTitle("搜索");
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(this);
        rvList = findViewById(R.id.rv_list);
        rvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new MovieItemAdapter();
        rvList.getRecyclerView().setAdapter(adapter);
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
                // Re-request reuses the button handler. It never reads the view, so passing null
                // is fine.
                onClick(null);
            }
        });
    }

    // the search button
    @Override
    public void onClick(View v) {
        // A new search always restarts from the first page.
        page = 1;
        requestData(true);
    }

    private void requestData(boolean isNeedLoading) {
        RetrofitManager.getInstance().create(HttpService.class)
                .getMoviesList(page, 20, etSearch.getText().toString(), "time")
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<VideoEntity>>(isNeedLoading, page, rvList, adapter) {
                    // Pulls the row list out of the `ListRoot` wrapper for `HttpObserver`.
                    @Override
                    public List getList(Root<ListRoot<VideoEntity>> root) {
                        return root.getData().getList();
                    }
                });
    }
}
