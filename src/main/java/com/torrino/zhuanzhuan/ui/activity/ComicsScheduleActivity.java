/*
 * Shows a strip of seven day cells above a three-column, paged grid of comics for the chosen
 * weekday. The strip starts with today's cell selected. Tapping a cell stores its position in
 * checkIndex, redraws the strip and reloads from page 1. requestData sends checkIndex with the
 * page number and a page size of 20. Pull-to-refresh resets the page to 1, load-more increments
 * it, and both call requestData without the loading indicator; tapping a comic opens
 * ComicWatchActivity with that entity.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import common.skin.event.SkinChangeEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.DateUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.http.HttpService;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ComicsScheduleActivity extends BaseActivity {

    public BaseQuickAdapter<String, BaseViewHolder> dateAdapter;
    /**
     * Labels for the seven grid cells. A cell's position doubles as the weekday index that is
     * compared with today and sent to the server.
     */
    public String[] dates = {"日", "一", "二", "三", "四", "五", "六"};
    @BindView(R.id.rv_date)
    public RecyclerView rvDate;
    @BindView(R.id.rv_list)
    public SwipeRecyclerView rvList;
    public BaseQuickAdapter<ComicsEntity, BaseViewHolder> baseQuickAdapter;
    /**
     * Position of the selected weekday cell. The date adapter reads it for highlighting and
     * requestData sends it in the request.
     */
    public int checkIndex = 0;
    /**
     * Page counter for the comics list, starting at 1.
     */
    public int page = 1;

    private void initDateAdapter() {
        // For a non-negative result, % 7 keeps the index inside the seven cells. checkIndex starts
        // here, so the first load asks for today's schedule.
        final int today = DateUtil.getIndexWeekOfDate(new Date()) % 7;
        checkIndex = today;
        rvDate.setLayoutManager(new GridLayoutManager(this, 7));
        dateAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_movie_date, Arrays.asList(dates)) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_week, item);
                // Turns the cell's offset from today into a day of the month. Example: with today
                // at position 3 on the 10th, position 5 gives 5 - 3 + 10 = 12.
                int day = helper.getLayoutPosition() - today + DateUtil.getNowDay();
                //如果超过月的最大天数
                if (day > DateUtil.getNowDaysOfMonth()) {
                    int daysOfMonth = DateUtil.getNowDaysOfMonth();
                    day = day - daysOfMonth;
                }

                //如果小于等于0，说明是上个月的日期
                if (day <= 0) {
                    int year = DateUtil.getNowYear();
                    int month = DateUtil.getNowMonth() - 1;
                    if (month == 0) {
                        month = 12;
                        year = DateUtil.getNowYear() - 1;
                    }
                    int daysOfMonth = DateUtil.daysOfMonth(year, month);
                    day = day + daysOfMonth;
                }
                helper.setText(R.id.tv_date, "" + day);

                if (helper.getLayoutPosition() == today) {
                    helper.setText(R.id.tv_date, "今");
                }
                // Every branch sets both the text color and the background, so a recycled cell
                // never keeps another position's styling. The selected style takes precedence over
                // today's bordered style.
                if (helper.getLayoutPosition() == checkIndex) {
                    helper.setBackgroundRes(R.id.tv_date, R.drawable.shape_circle_main_color);
                    helper.setTextColor(R.id.tv_date, Color.WHITE);
                } else {
                    helper.setTextColor(R.id.tv_date, Color.parseColor("#666666"));
                    if (helper.getLayoutPosition() == today) {
                        helper.setText(R.id.tv_date, "今");
                        helper.setBackgroundRes(R.id.tv_date, R.drawable.shape_circle_white_border);
                    } else {
                        // Resource 0 clears any circle left over from an earlier bind of this
                        // view.
                        helper.setBackgroundRes(R.id.tv_date, 0);
                    }

                }
            }
        };

        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole strip is redrawn because both the old and the new selected cell change
                // appearance. loadData then restarts the list at page 1 for the new weekday.
                checkIndex = position;
                dateAdapter.notifyDataSetChanged();
                loadData();
            }
        });
        rvDate.setAdapter(dateAdapter);
    }

    @Override
    public int getResId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void initViews() {
        setTitle("漫画");
        initDateAdapter();
        rvList.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        baseQuickAdapter = new BaseQuickAdapter<ComicsEntity, BaseViewHolder>(R.layout.layout_movie_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, ComicsEntity item) {
                GlideUtils.showImageViewToRound(ComicsScheduleActivity.this, R.drawable.img_placeholder_2,
                        item.getComic_pic(), helper.getView(R.id.iv_img), 4);
                helper.setText(R.id.tv_title, item.getComic_name());
                helper.setText(R.id.tv_count, item.getComic_remarks());
            }
        };
        rvList.getRecyclerView().setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ComicWatchActivity.start(ComicsScheduleActivity.this, (ComicsEntity) adapter.getItem(position));
            }
        });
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
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        page = 1;
        requestData(true);
    }

    private void requestData(boolean isNeedLoading) {
        // Fetches one page of 20 items for weekday checkIndex. The observer is given the page, the
        // list view and the adapter, and it takes the items from root.getData().getList().
        RetrofitManager.getInstance().create(HttpService.class)
                .getComicsPlan(page, 20, checkIndex)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<ComicsEntity>>(isNeedLoading, page, rvList, baseQuickAdapter) {
                    @Override
                    public List getList(Root<ListRoot<ComicsEntity>> root) throws Exception {
                        return root.getData().getList();
                    }
                });
    }

    /**
     * Runs on the main thread when a skin change event arrives, and rebinds the date cells so
     * their colors and circle backgrounds are set again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkinChanged(SkinChangeEvent event) {
        Log.e("appdev", "onSkinChanged:" + event.value);
        dateAdapter.notifyDataSetChanged();
    }
}
