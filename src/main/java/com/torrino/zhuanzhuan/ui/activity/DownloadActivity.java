/*
 * Lists the files returned by DownloadManager.getDownloads, by name, in a plain single-line list.
 * The list is built once in initViews; when it is empty a centred text header stands in for rows.
 * The load listener does no network work and only resets the list's state.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.player.video.download.DownloadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.BaseActivity;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;

import java.io.File;
import java.util.List;

public class DownloadActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        setTitle("我的缓存");
        final SwipeRecyclerView rvList = findViewById(R.id.rv_list);
        // Read once; refresh does not read it again, so the list shows the downloads as they were
        // when the screen opened.
        List<File> files = DownloadManager.getInstance().getDownloads();
        BaseQuickAdapter<File, BaseViewHolder> adapter = new BaseQuickAdapter<File, BaseViewHolder>(android.R.layout.simple_list_item_1, files) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, File item) {
                helper.setText(android.R.id.text1, item.getName());
            }
        };
        // With no rows the adapter would show nothing, so an empty list gets a text header
        // instead.
        if (files.isEmpty()) {
            TextView empty = new TextView(this);
            // setPadding takes pixels, so the 60 px top gap looks smaller on denser screens.
            empty.setPadding(0, 60, 0, 0);
            empty.setGravity(Gravity.CENTER);
            empty.setText("暂无缓存");
            adapter.addHeaderView(empty);
        }
        rvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        rvList.getRecyclerView().setAdapter(adapter);
        // nothing to page: a pull or a scroll to the end just settles the list
        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                rvList.showContent();
            }

            @Override
            public void onLoadMore() {
                rvList.showNoMore();
            }

            // Left empty, so a retry does nothing on this screen.
            @Override
            public void onReRequest() {
            }
        });
    }
}
