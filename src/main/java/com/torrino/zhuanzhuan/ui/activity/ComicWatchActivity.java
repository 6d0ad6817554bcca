/*
 * Shows one chapter of a comic as a vertical list of page images, with a drawer listing its
 * chapters, header and footer bars that slide away while reading, and buttons to follow or
 * favourite the comic. Chapter rows arrive page by page from the server into sectionAdapter.
 * Choosing a row through setCurrentSection replaces the page list and restores a saved scroll
 * position once. Touches and scrolling on the page list drive setAttentionMode, which hides or
 * shows the bars. Scroll positions pass through a 500 ms debounced stream into saveHistory, whose
 * record the static start overloads read back to reopen the same chapter and page.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import common.sdk.core.AdManager;
import common.sdk.core.db.HistoryDao;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.ProgressTransformer;
import com.leibown.base.utils.ToastUtils;
import com.leibown.base.utils.Utils;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.ComicSectionEntity;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.entity.HistoryEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.entity.SimpleEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.utils.ADUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ComicWatchActivity extends BaseActivity {

    public static final String TAG = "ComicDetailActivity";
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rv_section_list)
    public SwipeRecyclerView rvSectionList;
    @BindView(R.id.tv_reverse)
    public TextView tvReverse;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.tv_zhuigeng)
    public TextView tvZhuigeng;
    @BindView(R.id.tv_collect)
    public TextView tvCollect;
    @BindView(R.id.status_child_bar)
    public View statusChildBar;
    @BindView(R.id.ll_header)
    public LinearLayoutCompat llHeader;
    @BindView(R.id.ll_footer)
    public LinearLayoutCompat llFooter;


    /**
     * Index into sectionAdapter's data of the chapter being read. It comes from the "pos" extra,
     * moves with next, previous and drawer clicks, and is stored as the history release_time.
     */
    public int currentSectionPos = 0;
    /**
     * Page-list position to jump to once after a chapter loads. setCurrentSection resets it to 0,
     * so later chapter changes open at the first page.
     */
    public int scrollPos = 0;
    public BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter;
    public ComicsEntity comic;
    public int comic_id;
    public BaseQuickAdapter<ComicSectionEntity, BaseViewHolder> sectionAdapter;
    /**
     * True while the header and footer are slid off screen. setAttentionMode compares against it
     * so a repeated request starts no new animation.
     */
    public boolean isAttention;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Recomputed on every scroll event. It lets a bottom-zone tap toggle the bars instead of
     * trying to scroll past the last page.
     */
    public boolean isScrollEnd = false;
    /**
     * Captured when initSaveObservable subscribes. onScrolled pushes the first visible page
     * position through it into the debounced history save.
     */
    public ObservableEmitter<Integer> saveEmitter;
    public Disposable saveDisposable;
    /**
     * Sorts touches on the page list into drags, which hide the bars and pass through to the list,
     * and short taps, which act by screen third.
     */
    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        public float downX;
        public float downY;
        public long downTime;
        // Computed once, when the listener is created. On a 1920 px tall screen it is 640: taps
        // with downY up to 640 hit the top zone, 641 to 1280 the middle, and above 1280 the
        // bottom.
        public int zoneHeight = DisplayUtil.getScreenHeight(Utils.getContext()) / 3;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Any movement hides the bars. Returning false lets the RecyclerView go on
                    // handling the drag itself.
                    setAttentionMode(true);
                    return false;
                case MotionEvent.ACTION_UP:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    long cost = System.currentTimeMillis() - downTime;
                    // A tap moves less than 20 px on each axis, lasts under 500 ms and happens
                    // while the list is idle. For example, dx 5, dy -8 and 300 ms counts as a tap,
                    // while dy 40 or 600 ms does not.
                    if (Math.abs(dx) < 20 &&
                            Math.abs(dy) < 20 &&
                            cost < 500 &&
                            rvList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        // a tap: top third scrolls up, middle third toggles the bars, bottom third scrolls down
                        if (downY <= zoneHeight) {
                            scrollUp();
                        } else if (downY > zoneHeight && downY <= zoneHeight * 2) {
                            setAttentionMode(!isAttention);
                        } else {
                            // At the end of the chapter there is nothing below to scroll to, so a
                            // bottom tap toggles the bars like the middle zone.
                            if (isScrollEnd) {
                                setAttentionMode(!isAttention);
                            } else {
                                scrollDown();
                            }
                        }
                    } else {
                        // Releases that are not taps are left to the RecyclerView, so flings and
                        // drags still scroll.
                        return false;
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Scrolls by two thirds of the screen height and hides the bars. Because of integer division,
     * a 1920 px screen gives 1920 / 3 * 2 = 1280 px and a 1000 px screen gives 333 * 2 = 666 px.
     */
    private void scrollDown() {
        int height = DisplayUtil.getScreenHeight(Utils.getContext()) / 3 * 2;
        rvList.smoothScrollBy(0, height);
        setAttentionMode(true);
    }

    /**
     * A vertical scroll offset of 0 means the list is at its top. A top-zone tap there toggles the
     * bars; anywhere else it hides them and scrolls back by the same two-thirds distance that
     * scrollDown uses.
     */
    private void scrollUp() {
        if (rvList.computeVerticalScrollOffset() == 0) {
            setAttentionMode(!isAttention);
        } else {
            setAttentionMode(true);
            int height = DisplayUtil.getScreenHeight(Utils.getContext()) / 3 * 2;
            rvList.smoothScrollBy(0, -height);
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_comic_watch;
    }

    @Override
    public void initViews() {
        hideActionBar();
        // The spacer view takes the status bar's height on KitKat and above. On older versions it
        // is removed from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusChildBar.getLayoutParams().height = DisplayUtil.getBarHeight(this);
            statusChildBar.requestLayout();
        } else {
            statusChildBar.setVisibility(View.GONE);
        }

        // Missing int extras default to 0. "comic" is null when the screen is opened by id only;
        // loadData later fills it in.
        currentSectionPos = getIntent().getIntExtra("pos", 0);
        scrollPos = getIntent().getIntExtra("scrollPos", 0);
        comic = (ComicsEntity) getIntent().getSerializableExtra("comic");
        comic_id = getIntent().getIntExtra("comic_id", 0);

        rvList.setOnTouchListener(onTouchListener);
        linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        // Each item is one page image URL for the current chapter.
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_commic_detail_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.iv_img);
                // The placeholder shows until the new bitmap arrives, so a recycled view does not
                // briefly display the page it held before.
                imageView.setImageResource(R.drawable.img_movie_placeholder);
                // The recycled view's earlier load is cancelled, so it cannot land over this page.
                Object earlier = imageView.getTag(R.id.iv_img);
                if (earlier instanceof Target) Glide.with(mContext).clear((Target<?>) earlier);
                // The Glide target is kept in the view's tag under R.id.iv_img so the next bind of
                // this view can clear it.
                imageView.setTag(R.id.iv_img, Glide.with(mContext)
                        .asBitmap()
                        .load(item)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // resource就是获取的Bitmap图片，高度、宽度等信息都是存在的，使用它即可
                                int height = resource.getHeight();
                                int width = resource.getWidth();
                                int screenWidth = DisplayUtil.getScreenWidth(ComicWatchActivity.this);
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = screenWidth;
                                // The view's height is scaled to keep the image's aspect ratio at
                                // full screen width. An 800x1200 image on a 1080 px wide screen
                                // gives 1080 / 800 = 1.35, and 1.35 * 1200 = 1620 px.
                                layoutParams.height = (int) (((float) screenWidth / width) * height);
                                imageView.requestLayout();
                                imageView.setImageBitmap(resource);
                            }
                        }));

            }
        };
        rvList.setAdapter(baseQuickAdapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll step. The debounce in initSaveObservable keeps only the
                // position reached once scrolling has paused.
                int firstPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                saveEmitter.onNext(firstPos);

                // The list counts as at its end only when the last laid-out child is flush with
                // the bottom edge, minus padding, and is also the adapter's final item. A page
                // flush with the edge in the middle of the chapter does not count.
                View last = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastBottom = last.getBottom();
                int recyclerViewBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(last);
                isScrollEnd = lastBottom == recyclerViewBottom && (lastPosition == recyclerView.getLayoutManager().getItemCount() - 1);
                if (isScrollEnd) {
                    // Reaching the end brings the bars back, so the chapter navigation is visible.
                    setAttentionMode(false);
                }
            }
        });

        rvSectionList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        sectionAdapter = new BaseQuickAdapter<ComicSectionEntity, BaseViewHolder>(R.layout.layout_comic_section_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, ComicSectionEntity item) {
                // Each row shows the chapter's sort number and name, and is highlighted when its
                // adapter position equals currentSectionPos. setCurrentSection calls
                // notifyDataSetChanged so the highlight moves.
                helper.setText(R.id.tv_index, String.valueOf(item.getSort()));
                helper.setText(R.id.tv_title, item.getChapter_name());
                helper.getView(R.id.ll_container).setSelected(currentSectionPos == helper.getAdapterPosition());
            }
        };
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked adapter position becomes the chapter index directly.
                setCurrentSection(position);
                drawerLayout.closeDrawers();
            }
        });
        rvSectionList.getRecyclerView().setAdapter(sectionAdapter);
        // Pull-to-refresh goes back to page 1, and load-more advances page. Both request with init
        // false, so each fetch is 20 chapters. A retry reruns the full loadData.
        rvSectionList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData(false);
            }

            @Override
            public void onReRequest() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData(false);
            }
        });
        setUpComicView();
        initSaveObservable();
    }

    /**
     * Wired by ButterKnife to eight buttons.
     */
    @OnClick({R.id.tv_detail, R.id.tv_collect, R.id.tv_reverse, R.id.tv_zhuigeng, R.id.iv_child_back, R.id.tv_next, R.id.tv_pre, R.id.tv_menu})
    @Override
    public void onClick(View v) {
        // Until the comic is known, every button but back is ignored.
        if (comic == null && v.getId() != R.id.iv_child_back) return;
        switch (v.getId()) {
            case R.id.tv_detail:
                ComicDetailActivity.start(this, comic, currentSectionPos);
                break;
            case R.id.tv_zhuigeng:
                zhuigeng();
                break;
            case R.id.iv_child_back:
                finish();
                break;
            case R.id.tv_collect:
                collect();
                break;
            case R.id.tv_menu:
                drawerLayout.openDrawer(Gravity.START);
                // Brings the highlighted chapter into view in the drawer.
                rvSectionList.getRecyclerView().scrollToPosition(currentSectionPos);
                break;
            case R.id.tv_reverse:
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvSectionList.getRecyclerView().getLayoutManager();
                // Only flips the drawer's display order. Adapter positions are unchanged, so
                // currentSectionPos still points at the same chapter.
                layoutManager.setReverseLayout(!layoutManager.getReverseLayout());
                break;
            case R.id.tv_next:
                // The bound is the section adapter's current item count, so "next" stops at the
                // last chapter loaded so far. Otherwise a toast is shown.
                if (currentSectionPos == sectionAdapter.getItemCount() - 1) {
                    ToastUtils.show("目前已经在最后一章哟");
                } else {
                    // The pre-increment updates the field before setCurrentSection assigns the
                    // same value to it again.
                    setCurrentSection(++currentSectionPos);
                }
                break;
            case R.id.tv_pre:
                if (currentSectionPos == 0) {
                    ToastUtils.show("目前已经在第一章哟");
                } else {
                    setCurrentSection(--currentSectionPos);
                }
                break;

        }
    }


    @Override
    public void loadData() {
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getComicsDetails(comic_id)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ComicsEntity>(this) {
                    @Override
                    public void onSuccess(Root<ComicsEntity> root) {
                        comic = root.getData();
                        setUpComicView();
                    }
                });
        page = 1;
        requestData(true);
    }

    /**
     * Observable.create hands its emitter to saveEmitter. debounce(500 ms) then forwards a
     * position only after 500 ms without a newer one. For example, scroll events at 0, 100 and 200
     * ms followed by stillness give a single save, near 700 ms, of the last position. The
     * subscription is disposed in onDestroy.
     */
    private void initSaveObservable() {
        saveDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                saveEmitter = emitter;
            }
        })
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer firstPos) throws Exception {
                        saveHistory(firstPos);
                    }
                });
    }

    public int page = 1;

    /**
     * init is true only from loadData. Then the page size may grow so that the first response
     * already contains the chapter being opened.
     */
    private void requestData(boolean init) {
        int pageSize = 20;
        if (init) {
            // load enough sections at once to include the current one
            if (currentSectionPos >= 20) {
                // For currentSectionPos 45, the size is (45 / 20 + 1) * 20 = 60, so page 1 covers
                // chapters 0 to 59. Any position below 20 keeps the size at 20.
                pageSize = (currentSectionPos / 20 + 1) * 20;
            }

        }
        Log.e(TAG, "requestData:" + page + "," + pageSize);

        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getComicSection(page, pageSize, comic_id)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<ComicSectionEntity>>(init, page, rvSectionList, sectionAdapter) {
                    @Override
                    public List getList(Root<ListRoot<ComicSectionEntity>> root) throws Exception {
                        return root.getData().getList();
                    }

                    @Override
                    public void onSuccess(Root<ListRoot<ComicSectionEntity>> root) throws Exception {
                        super.onSuccess(root);
                        if (init) {
                            // page is set as though the chapters had been loaded 20 at a time.
                            // With position 45, page becomes 3, so the next load-more asks for
                            // page 4 of 20, which is chapters 60 to 79, directly after the 60
                            // already loaded.
                            page = currentSectionPos / 20 + 1;
                            setCurrentSection(currentSectionPos);
                            // Deferred with post. setAttentionMode reads the header and footer
                            // heights to work out how far to slide them.
                            llHeader.post(new Runnable() {
                                @Override
                                public void run() {
                                    setAttentionMode(true);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Does nothing until a comic is known. The status text is one of two labels, chosen by whether
     * getComic_isend() equals 1.
     */
    private void setUpComicView() {
        if (comic == null) return;
        tvTitle.setText(comic.getComic_name());
        tvRemark.setText(comic.getComic_remarks());
        tvZhuigeng.setSelected(comic.isZhui());
        tvCollect.setSelected(comic.isCollect());
        tvEnd.setText(comic.getComic_isend() == 1 ? "已完结" : "连载中");
    }

    /**
     * Toggles the follow state. When not followed it calls collect with "add", otherwise
     * deleteCollect. The flag and the button's selected state change only in onSuccess, so a
     * failed request leaves them as they were.
     */
    private void zhuigeng() {
        if (comic == null) return;
        if (!comic.isZhui()) {
            RetrofitManager.getInstance()
                    .create(HttpService.class)
                    .collect(String.valueOf(comic.getComic_id()), "add", 2, 1)
                    .compose(ProgressTransformer.applyProgressBar(this))
                    .compose(new HttpTransformer<>(this))
                    .subscribe(new HttpObserver<SimpleEntity>(this) {
                        @Override
                        public void onSuccess(Root<SimpleEntity> root) {
                            comic.setZhui(true);
                            tvZhuigeng.setSelected(comic.isZhui());
                        }
                    });

        } else {
            RetrofitManager.getInstance()
                    .create(HttpService.class)
                    .deleteCollect(String.valueOf(comic.getComic_id()), 2, 1)
                    .compose(ProgressTransformer.applyProgressBar(this))
                    .compose(new HttpTransformer<>(this))
                    .subscribe(new HttpObserver<SimpleEntity>(this) {
                        @Override
                        public void onSuccess(Root<SimpleEntity> root) {
                            comic.setZhui(false);
                            tvZhuigeng.setSelected(comic.isZhui());
                        }
                    });
        }
    }

    /**
     * Same pattern as zhuigeng, but the last argument is 2 instead of 1, and it updates the
     * collect flag and button.
     */
    private void collect() {
        if (comic == null) return;
        if (!comic.isCollect()) {
            RetrofitManager.getInstance()
                    .create(HttpService.class)
                    .collect(String.valueOf(comic.getComic_id()), "add", 2, 2)
                    .compose(ProgressTransformer.applyProgressBar(this))
                    .compose(new HttpTransformer<>(this))
                    .subscribe(new HttpObserver<SimpleEntity>(this) {
                        @Override
                        public void onSuccess(Root<SimpleEntity> root) {
                            comic.setCollect(true);
                            tvCollect.setSelected(comic.isCollect());
                        }
                    });

        } else {
            RetrofitManager.getInstance()
                    .create(HttpService.class)
                    .deleteCollect(String.valueOf(comic.getComic_id()), 2, 2)
                    .compose(ProgressTransformer.applyProgressBar(this))
                    .compose(new HttpTransformer<>(this))
                    .subscribe(new HttpObserver<SimpleEntity>(this) {
                        @Override
                        public void onSuccess(Root<SimpleEntity> root) {
                            comic.setCollect(false);
                            tvCollect.setSelected(comic.isCollect());
                        }
                    });
        }
    }

    /**
     * Opens a given chapter and page, without a comic object. The screen fetches the comic by id.
     */
    public static void start(Context context, int comic_id, int pos, int scrollPos) {
        Intent intent = new Intent(context, ComicWatchActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("comic_id", comic_id);
        intent.putExtra("scrollPos", scrollPos);
        context.startActivity(intent);
    }

    /**
     * No scrollPos extra is written here, so the chapter opens at its first page.
     */
    public static void start(Context context, ComicsEntity comic, int pos) {
        Intent intent = new Intent(context, ComicWatchActivity.class);
        intent.putExtra("comic", comic);
        intent.putExtra("pos", pos);
        intent.putExtra("comic_id", comic.getComic_id());
        context.startActivity(intent);
    }

    /**
     * Resumes from saved history. saveHistory stores the chapter index in release_time and the
     * first visible page in end_time, and both are cast back to int here. With no history, the
     * screen opens at chapter 0 and page 0.
     */
    public static void start(Context context, int comic_id) {
        HistoryEntity historyEntity = HistoryDao.queryHistory(comic_id);
        if (historyEntity != null) {
            start(context, comic_id, (int) historyEntity.getRelease_time(), (int) historyEntity.getEnd_time());
        } else {
            Intent intent = new Intent(context, ComicWatchActivity.class);
            intent.putExtra("comic_id", comic_id);
            context.startActivity(intent);
        }
    }

    /**
     * With history, only the id is passed on, so the comic object is dropped and loaded again.
     * Without history, the object goes along and the header can show before the request returns.
     */
    public static void start(Context context, ComicsEntity comicsEntity) {
        HistoryEntity historyEntity = HistoryDao.queryHistory(comicsEntity.getComic_id());
        if (historyEntity != null) {
            start(context, comicsEntity.getComic_id(), (int) historyEntity.getRelease_time(), (int) historyEntity.getEnd_time());
        } else {
            Intent intent = new Intent(context, ComicWatchActivity.class);
            intent.putExtra("comic", comicsEntity);
            intent.putExtra("comic_id", comicsEntity.getComic_id());
            context.startActivity(intent);
        }
    }

    /**
     * Writes a type 1 history record. Reading chapter 3 with page 7 at the top stores release_time
     * 3 and end_time 7, so a later start(context, id) reopens chapter 3 scrolled to page 7. It is
     * skipped until the comic is known.
     */
    private void saveHistory(Integer firstPos) {
        if (comic == null || sectionAdapter.getData() == null) return;
        ComicSectionEntity section = sectionAdapter.getItem(currentSectionPos);
        Log.e(TAG, "saveHistory:" + firstPos);
        HistoryEntity insertEntity = new HistoryEntity();
        insertEntity.setType(1);
        insertEntity.setEnd_time(firstPos);
        insertEntity.setRelease_time(currentSectionPos);
        insertEntity.setDrama(section.getChapter_name());
        insertEntity.setVod_remarks(comic.getComic_remarks());
        insertEntity.setVod_id(comic.getComic_id());
        insertEntity.setName(comic.getComic_name());
        insertEntity.setPic(comic.getComic_pic());
        HistoryDao.save(insertEntity);
    }

    /**
     * With attention true, the header moves up by its own height and the footer down by its own
     * height over 300 ms. With false, both return to their laid-out position.
     */
    private void setAttentionMode(boolean attention) {
        if (isAttention == attention) return;
        isAttention = attention;
        llHeader.animate()
                .translationY(attention ? -llHeader.getHeight() : 0)
                .setDuration(300)
                .start();
        llFooter.animate()
                .translationY(attention ? llFooter.getHeight() : 0)
                .setDuration(300)
                .start();
    }

    /**
     * The list is notified first so the drawer highlight moves even when pos is not yet a loaded
     * row. Such a pos then returns without changing the pages. Otherwise an ad may show, the page
     * list is replaced, and the pending scrollPos is applied after a post, then cleared.
     */
    private void setCurrentSection(int pos) {
        currentSectionPos = pos;
        sectionAdapter.notifyDataSetChanged();
        if (currentSectionPos >= sectionAdapter.getItemCount()) {
            return;
        }
        if (ADUtils.isShowComicAD()) {
            showAd();
        }
        ComicSectionEntity section = sectionAdapter.getItem(pos);
        baseQuickAdapter.setNewData(section.getPic_url());
        rvList.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "scrollPos:" + scrollPos);
                rvList.scrollToPosition(scrollPos);
                scrollPos = 0;
            }
        });

    }

    /**
     * Of the four callbacks, only dismissal acts: it calls ADUtils.refreshComicAdCount.
     */
    private void showAd() {
        AdManager.getInstance().showAd(this, new AdManager.AdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onReward() {

            }

            @Override
            public void onAdDismiss(boolean b) {
                ADUtils.refreshComicAdCount();
            }

            @Override
            public void onError() {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the debounced history subscription together with the screen.
        if (saveDisposable != null)
            saveDisposable.dispose();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The id-only and history-based starts carry no comic, only its id; loadData fetches it.
        ComicsEntity newComicEntity = (ComicsEntity) intent.getSerializableExtra("comic");
        int newComicId = intent.getIntExtra("comic_id", 0);
        int newCurrentSectionPos = intent.getIntExtra("pos", 0);
        if (newComicId == comic_id && currentSectionPos == newCurrentSectionPos) {
            return;
        }
        currentSectionPos = newCurrentSectionPos;
        scrollPos = intent.getIntExtra("scrollPos", 0);
        comic = newComicEntity;
        comic_id = newComicId;
        setUpComicView();
        loadData();
    }


}
