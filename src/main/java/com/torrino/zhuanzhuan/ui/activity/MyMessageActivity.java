/*
 * Lists the user's messages, 20 per page, in a pull-to-refresh list with load-more. `page` is
 * shared state. `loadData` and refresh reset it to 1, load-more increments it, and `requestData`
 * sends it with each request. The paged `HttpObserver` receives the rows through `getList` and is
 * handed the list view and adapter. Tapping an unread message marks it read on the server and then
 * redraws that row.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.DateUtil;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.entity.MessageEntity;
import com.torrino.zhuanzhuan.http.HttpService;

import java.util.List;

public class MyMessageActivity extends BaseActivity {
    public SwipeRecyclerView rvList;
    public BaseQuickAdapter<MessageEntity, BaseViewHolder> adapter;
    /**
     * A 1-based page number. Page 1 is the first request; load-more moves to 2, 3, and so on.
     */
    public int page = 1;

    @Override
    public int getResId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        setTitle("我的消息");
        rvList = findViewById(R.id.rv_list);
        rvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.layout_message_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, MessageEntity item) {
                // Unread messages (`is_read == 0`) get an "[未读]" prefix in front of the title.
                // Read ones show the bare title.
                helper.setText(R.id.tv_title, (item.is_read == 0 ? "[未读] " : "") + item.message_title);
                helper.setText(R.id.tv_content, item.message_content);
                // `create_time` is scaled by 1000 before formatting; the `L` suffix makes the
                // multiplication happen in `long`. For example, 1,700,000,000 becomes
                // 1,700,000,000,000, which would overflow an `int`.
                helper.setText(R.id.tv_time, DateUtil.getStrDate(item.create_time * 1000L));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The row position is passed along so `read` can redraw just that row after the
                // server confirms.
                read(adapter.getItem(position), position);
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
                page++;
                requestData(false);
            }

            @Override
            public void onReRequest() {
                // Re-request goes through `loadData`, which restarts at page 1 and shows the
                // loading state.
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        page = 1;
        // `true` shows the loading state. Refresh and load-more pass `false`, because the swipe
        // list already shows its own indicator.
        requestData(true);
    }

    /**
     * `page`, `rvList` and `adapter` are given to `HttpObserver` along with the loading flag.
     * `getList` extracts the rows from the `ListRoot` wrapper.
     */
    private void requestData(boolean isNeedLoading) {
        RetrofitManager.getInstance().create(HttpService.class)
                .getMyMessage(page, 20)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<MessageEntity>>(isNeedLoading, page, rvList, adapter) {
                    @Override
                    public List getList(Root<ListRoot<MessageEntity>> root) {
                        return root.getData().getList();
                    }
                });
    }

    private void read(final MessageEntity item, final int position) {
        // Messages already read return at once, so tapping them sends no request.
        if (item.is_read == 1) return;
        RetrofitManager.getInstance().create(HttpService.class)
                .setRead(String.valueOf(item.message_id))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<Object>(this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        // The local item is only flipped to read after the server call succeeds.
                        // On failure the "[未读]" prefix stays.
                        item.is_read = 1;
                        adapter.notifyItemChanged(position);
                    }
                });
    }
}
