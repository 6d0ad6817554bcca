/*
 * Shows the locally stored watch history as a three-column grid of cover, title and resume point.
 * `load` reads the whole list from `HistoryStore` in one call, hands it to the adapter and
 * switches the list view between its empty and content states. `load` runs on every `onResume`, on
 * pull-to-refresh and on re-request. Tapping an entry reopens `PlayActivity` at the stored source,
 * episode and position.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.core.store.HistoryStore;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.BaseActivity;
import com.leibown.base.utils.DateUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.HistoryEntity;

import java.util.List;

public class HistoryActivity extends BaseActivity {
    public SwipeRecyclerView rvList;
    public BaseQuickAdapter<HistoryEntity, BaseViewHolder> adapter;

    @Override
    public int getResId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        setTitle("观看历史");
        rvList = findViewById(R.id.rv_list);
        // Three cells per row; the item layout is sized by the grid, not by this code.
        rvList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<HistoryEntity, BaseViewHolder>(R.layout.layout_history_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, HistoryEntity item) {
                // Loads the cover into a rounded image with corner value 4. The placeholder
                // drawable shows while the picture loads or when `pic` gives nothing.
                GlideUtils.showImageViewToRound(mContext, R.drawable.img_placeholder_1, item.pic, helper.getView(R.id.iv_img), 4);
                helper.setText(R.id.tv_title, item.name);
                // The second line joins the episode name and the saved `end_time`, formatted with
                // the minute-second pattern. For example, episode "第2集" with a saved position is
                // shown as that name, a space, then the minutes and seconds.
                helper.setText(R.id.tv_duration, item.drama + " " + DateUtil.longTostring(item.end_time, DateUtil.DatePattern.ONLY_MINUTE_SECOND));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                HistoryEntity item = adapter.getItem(position);
                // Passes the stored player and episode name so `PlayActivity` picks that source
                // and episode instead of its defaults. `end_time` becomes the position it seeks to
                // once the video is prepared.
                PlayActivity.start(HistoryActivity.this, item.player, item.vod_id, item.drama, item.end_time);
            }
        });
        rvList.getRecyclerView().setAdapter(adapter);
        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                load();
            }

            @Override
            public void onLoadMore() {
                // There is no paging here, since `load` returns every entry at once. Load-more
                // therefore only ends the list.
                rvList.showNoMore();
            }

            @Override
            public void onReRequest() {
                load();
            }
        });
    }

    // reloaded on every return, the player saves on pause
    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /**
     * Replaces the adapter's data wholesale rather than appending. Repeated calls from `onResume`
     * and refresh therefore never duplicate rows.
     */
    private void load() {
        List<HistoryEntity> list = HistoryStore.getHistoryList();
        adapter.setNewData(list);
        // An empty history switches to the empty view, so the grid is not just left blank.
        if (list.isEmpty()) {
            rvList.showEmpty();
        } else {
            rvList.showContent();
        }
    }
}
