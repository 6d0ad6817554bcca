/*
 * Lists the user's saved comics in a three-column grid, 20 per page. The type extra picks one of
 * two lists and sets the title; requestData sends it with the page number to myCollect and hands
 * page, list view and adapter to HttpObserver, whose getList override unwraps the ListRoot items.
 * page is shared state: refresh and loadData reset it to 1, while load-more advances it before
 * requesting. Tapping a cell opens ComicWatchActivity with that item's favorite_id.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.glide.GlideUtils;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.CollectEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.http.HttpService;

import java.util.List;

public class CollectActivity extends BaseActivity {
    public SwipeRecyclerView rvList;
    public BaseQuickAdapter<CollectEntity, BaseViewHolder> adapter;
    // 1 追更, 2 收藏
    public int type;
    /**
     * One-based page index; every request reads it, so callers set it before requestData runs.
     */
    public int page = 1;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CollectActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        // A missing extra falls back to type 1 and its title.
        type = getIntent().getIntExtra("type", 1);
        setTitle(type == 1 ? "我的追更" : "我的收藏");
        rvList = findViewById(R.id.rv_list);
        rvList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<CollectEntity, BaseViewHolder>(R.layout.layout_movie_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, CollectEntity item) {
                GlideUtils.showImageViewToRound(mContext, R.drawable.img_placeholder_2, item.pic, helper.getView(R.id.iv_img), 4);
                helper.setText(R.id.tv_title, item.name);
                helper.setText(R.id.tv_count, item.remarks);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Reads the item through the typed adapter field rather than the callback's raw
                // parameter, which yields a CollectEntity without a cast.
                ComicWatchActivity.start(CollectActivity.this, adapter.getItem(position).favorite_id);
            }
        });
        rvList.getRecyclerView().setAdapter(adapter);
        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more asks for page 2, items 21
                // to 40 at 20 per page.
                page++;
                requestData(false);
            }

            @Override
            public void onReRequest() {
                // Retrying goes through loadData, which restarts at page 1 with the loading state.
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Reset so a full load starts from the first page; it passes true as isNeedLoading,
        // whereas refresh and load-more pass false.
        page = 1;
        requestData(true);
    }

    /**
     * Uses whatever page the caller has already set; list and paging state are handed to
     * HttpObserver rather than changed here.
     */
    private void requestData(boolean isNeedLoading) {
        // mid 2 = comics
        RetrofitManager.getInstance().create(HttpService.class)
                .myCollect(2, type, page, 20)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<CollectEntity>>(isNeedLoading, page, rvList, adapter) {
                    @Override
                    public List getList(Root<ListRoot<CollectEntity>> root) {
                        return root.getData().getList();
                    }
                });
    }
}
