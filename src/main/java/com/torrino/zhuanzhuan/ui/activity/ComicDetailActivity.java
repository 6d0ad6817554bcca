/*
 * Shows one comic's cover, title and info above a paged list of its chapters. The comic passed in
 * the Intent is drawn at once by setUpComicView; loadData then requests fresh details, replacing
 * comic and redrawing when they arrive, and separately loads chapters 50 per page through
 * requestData. The pos extra marks one chapter row as selected. Choosing a chapter opens
 * ComicWatchActivity at that position and closes this screen.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.torrino.zhuanzhuan.entity.ComicSectionEntity;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.http.HttpService;

import java.util.List;

public class ComicDetailActivity extends BaseActivity {
    public ImageView ivImg;
    public TextView tvTitle;
    public TextView tvInfo;
    public SwipeRecyclerView rvList;
    public BaseQuickAdapter<ComicSectionEntity, BaseViewHolder> adapter;
    /**
     * Replaced wholesale by the detail response; later requests read comic_id from whichever
     * object is current.
     */
    public ComicsEntity comic;
    /**
     * Index of the row to highlight; it is assigned only in initViews.
     */
    public int pos;
    public int page = 1;

    public static void start(Context context, ComicsEntity comic, int pos) {
        Intent intent = new Intent(context, ComicDetailActivity.class);
        intent.putExtra("comic", comic);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_comic_detail;
    }

    @Override
    public void initViews() {
        setTitle("漫画详情");
        // Must be a ComicsEntity put by start; loadData and setUpComicView dereference it without
        // a null check.
        comic = (ComicsEntity) getIntent().getSerializableExtra("comic");
        pos = getIntent().getIntExtra("pos", 0);
        ivImg = findViewById(R.id.iv_img);
        tvTitle = findViewById(R.id.tv_title);
        tvInfo = findViewById(R.id.tv_info);
        rvList = findViewById(R.id.rv_list);
        rvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ComicSectionEntity, BaseViewHolder>(R.layout.layout_comic_section_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, ComicSectionEntity item) {
                helper.setText(R.id.tv_index, String.valueOf(item.sort));
                helper.setText(R.id.tv_title, item.chapter_name);
                // A row is selected only when its adapter position equals pos, so with pos 2 the
                // third row is marked; setSelected runs on every bind, which also resets recycled
                // rows.
                helper.getView(R.id.ll_container).setSelected(pos == helper.getAdapterPosition());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Passes the row's list position, an index into the loaded chapters rather than a
                // chapter sort number.
                ComicWatchActivity.start(ComicDetailActivity.this, comic, position);
                // Finishing removes the detail screen from the back stack once reading starts.
                finish();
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
                // Advanced before the request, so the first load-more fetches page 2, rows 51 to
                // 100 at 50 per page.
                page++;
                requestData(false);
            }

            @Override
            public void onReRequest() {
                loadData();
            }
        });
        // Runs after every findViewById because it writes ivImg, tvTitle and tvInfo; it shows the
        // Intent's copy until the detail reply replaces it.
        setUpComicView();
    }

    @Override
    public void loadData() {
        // The detail and chapter requests start together and finish independently; the chapter
        // list does not wait for fresh details.
        RetrofitManager.getInstance().create(HttpService.class)
                .getComicsDetails(comic.comic_id)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ComicsEntity>(this) {
                    @Override
                    public void onSuccess(Root<ComicsEntity> root) {
                        comic = root.getData();
                        setUpComicView();
                    }
                });
        // Reset so a retry through loadData restarts the chapter list from page 1.
        page = 1;
        requestData(true);
    }

    private void requestData(boolean isNeedLoading) {
        RetrofitManager.getInstance().create(HttpService.class)
                .getComicSection(page, 50, comic.comic_id)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<ComicSectionEntity>>(isNeedLoading, page, rvList, adapter) {
                    @Override
                    public List getList(Root<ListRoot<ComicSectionEntity>> root) {
                        return root.getData().getList();
                    }
                });
    }

    private void setUpComicView() {
        GlideUtils.showImageViewToRound(this, R.drawable.img_placeholder_2, comic.comic_pic, ivImg, 4);
        tvTitle.setText(comic.comic_name);
        // Joined with newlines into one TextView; in Java string concatenation a null field prints
        // as the text "null".
        tvInfo.setText(comic.comic_class + "\n" + comic.comic_remarks + "\n" + comic.comic_content);
    }
}
