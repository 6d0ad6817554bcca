/*
 * Hosts the home screen's tabbed pager. loadData fetches the category list, and initTabs builds
 * one fixed home page plus one CategoryFragment per category, bound to the ScrollIndicatorView
 * through an IndicatorViewPager. One shared scroll listener is attached to each page's
 * RecyclerView once that list exists; it sums each list's vertical offset in scrollMap, slides the
 * search bar away or back, and switches the header between a transparent and an opaque style when
 * the offset crosses 200 pixels. Switching pages reapplies the header style from that page's
 * stored offset. Event bus handlers refresh the avatar and the unread-message badge.
 */
package com.torrino.zhuanzhuan.ui.fragmet;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.core.event.UserChangedEvent;
import com.app.core.event.UserInfoChangedEvent;
import com.app.core.ui.adapter.RankPagerAdapter;
import com.app.core.ui.page.RankPage;

import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.http.fragment.BaseFragment;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.maomigs.android.R;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.torrino.zhuanzhuan.entity.ChannelEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.activity.MyMessageActivity;
import com.torrino.zhuanzhuan.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
    public static final String TAG = "MainFragment";

    @BindView(R.id.tab_rank)
    public ScrollIndicatorView tabRank;
    @BindView(R.id.vp_rank)
    public ViewPager vpRank;
    @BindView(R.id.status_child_bar)
    public View statusChildBar;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.ll_search_container)
    public LinearLayoutCompat llSearchContainer;
    @BindView(R.id.ll_container)
    public ConstraintLayout llContainer;
    @BindView(R.id.view_header_bg)
    public View viewHeaderBg;
    @BindView(R.id.tv_search_container)
    public TextView tvSearchContainer;
    @BindView(R.id.tv_count)
    public View tvCount;

    /**
     * Summed vertical scroll offset, in pixels, for each page's RecyclerView, built from the dy
     * deltas the listener receives; onPageSelected reads it back to restore the header style.
     */
    public Map<RecyclerView, Integer> scrollMap = new HashMap<>();

    /**
     * Pages in pager order: index 0 is the home page and index i+1 is the i-th category, matching
     * the titles array; onPageSelected casts every entry to RankPage.
     */
    public final List<Fragment> fragments = new ArrayList<>();


    /**
     * One listener instance is shared by all pages, which is why offsets are keyed by RecyclerView
     * instead of held in a single field.
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int currentY = 0;
            if (scrollMap.containsKey(recyclerView)) {
                currentY = scrollMap.get(recyclerView);
            }

            // Example: a list scrolled by dy 120 and then by 90 stores 210, which is above 200 and
            // switches the header to its opaque style; a later dy of -20 stores 190 and switches
            // it back.
            int onScrollTop = currentY + dy;
            scrollMap.put(recyclerView, onScrollTop);


            // Moves of 3 pixels or less leave the search bar alone; positive dy (content moving
            // up) hides it and negative dy shows it again.
            if (Math.abs(dy) > 3) {
                startAnim(dy > 0);
            }
            setHeaderBg(onScrollTop);
        }
    };


    /**
     * True while the search bar is hidden and the container is shifted up; startAnim compares
     * against it so each direction animates only once.
     */
    public boolean mIsUp = false;

    /**
     * True while the header uses its opaque background and dark status bar mode; both setHeaderBg
     * and setUpColorBar read it.
     */
    public boolean mIsWhiteColor = false;


    /**
     * Returns a fragment carrying an empty arguments bundle.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps a list offset to the header look: above 200 pixels the background fades in over 300 ms
     * and the search field, tab colors and status bar switch to the dark-on-light variant; at 200
     * or less they revert.
     */
    private void setHeaderBg(int scroll) {

        boolean isWhiteColor = scroll > 200;

        // Returning while the state is unchanged means the fade, tab rebuild and resource swaps
        // run only when the threshold is crossed, not on every scroll event.
        if (isWhiteColor == mIsWhiteColor) {
            return;
        }

        mIsWhiteColor = isWhiteColor;

        viewHeaderBg.animate().alpha(mIsWhiteColor ? 1 : 0).setDuration(300).start();
        setUpColorBar();


        if (mIsWhiteColor) {
            setStatusBarDarkMode();
            tvSearchContainer.setBackgroundResource(R.drawable.shape_radius100_f1f1f1);
            setSearchDrawable(R.drawable.icon_search_dark);
            tvSearchContainer.setTextColor(Color.parseColor("#666666"));
        } else {
            tvSearchContainer.setBackgroundResource(R.drawable.shape_radius100_ffffff_a20);
            setSearchDrawable(R.drawable.icon_search_white);
            tvSearchContainer.setTextColor(Color.WHITE);
            restoreStatusBarMode();
        }
    }

    /**
     * Puts the icon on the end side of the search text at its intrinsic size.
     */
    private void setSearchDrawable(@DrawableRes int drawableResId) {
        Drawable drawable = getResources().getDrawable(drawableResId);
        tvSearchContainer.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Reapplies tab styling for the current header state: selected and unselected text colors with
     * text sizes 20 and 16, and a bottom indicator drawable of 11 by 4 dp. The colors are fixed
     * when the listener is built, so this must run again each time mIsWhiteColor flips.
     */
    private void setUpColorBar() {

        int selectColor = mIsWhiteColor ? getResources().getColor(R.color.main_color) : Color.WHITE;
        int unSelectColor = Color.parseColor(mIsWhiteColor ? "#ADADAD" : "#66ffffff");

        tabRank.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int select, float percent) {
                super.onTransition(view, select, percent);
            }

        }.setColor(selectColor, unSelectColor).setSize(20, 16));


        tabRank.setScrollBar(new DrawableBar(getContext(), mIsWhiteColor ? R.drawable.shape_indicator : R.drawable.shape_radius100_ffffff, ScrollBar.Gravity.BOTTOM) {

            @Override
            public int getHeight(int select) {
                return DisplayUtil.dip2px(getContext(), 4);
            }

            @Override
            public int getWidth(int select) {
                return DisplayUtil.dip2px(getContext(), 11);
            }
        });
    }


    @Override
    public int getResId() {
        return R.layout.fragment_main;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return super.isStatusBarDarkMode();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public void initViews() {

        // On KitKat and newer the placeholder view is sized to the status bar height so the
        // content starts below it; on older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusChildBar.getLayoutParams().height = DisplayUtil.getBarHeight(getContext());
            statusChildBar.requestLayout();
        } else {
            statusChildBar.setVisibility(View.GONE);
        }


        setUserViews();
    }

    /**
     * Requests the category list with argument 1; only a successful response builds the tabs, so
     * the pager stays empty when the request fails.
     */
    @Override
    public void loadData() {

        RetrofitManager.getInstance().create(HttpService.class)
                .getCategoryList(1)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<ChannelEntity>>(this) {
                    @Override
                    public void onSuccess(Root<ListRoot<ChannelEntity>> root) {
                        initTabs(root.getData().getList());
                    }
                });
    }


    /**
     * A null list leaves the pager untouched, while an empty list still produces the single home
     * tab.
     */
    private void initTabs(List<ChannelEntity> channelList) {
        if (channelList == null) {
            return;
        }

        setUpColorBar();


        // One extra slot, because the home page always occupies position 0 ahead of the
        // categories.
        String[] titles = new String[channelList.size() + 1];
        titles[0] = "精选";


        fragments.clear();
        final HomeFragment homeFragment = HomeFragment.newInstance();
        // A page's RecyclerView exists only after its view is created, so the scroll listener is
        // attached in this callback rather than right away.
        homeFragment.doOnInitFinish(new CreateCompleteListener() {
            @Override
            public void onCreateComplete() {
                homeFragment.getRecyclerView().addOnScrollListener(onScrollListener);
            }
        });

        fragments.add(homeFragment);

        for (int i = 0; i < channelList.size(); i++) {
            titles[i + 1] = channelList.get(i).getType_name();

            final CategoryFragment fragment = CategoryFragment.newInstance(channelList.get(i));
            fragment.doOnInitFinish(new CreateCompleteListener() {
                @Override
                public void onCreateComplete() {
                    fragment.getRecyclerView().addOnScrollListener(onScrollListener);
                    // Tells each category page that the home page is current, matching the pager's
                    // starting position 0.
                    fragment.onCurrentChanged(homeFragment);
                }
            });
            fragments.add(fragment);
        }

        // With n categories there are n+1 pages, so a limit of n keeps every page alive from any
        // position; each RecyclerView and its scrollMap entry therefore stay valid when switching
        // back.
        vpRank.setOffscreenPageLimit(channelList.size());

        IndicatorViewPager fragmentPagerBinder = new IndicatorViewPager(tabRank, vpRank);

        RankPagerAdapter adapter = new RankPagerAdapter(getChildFragmentManager(), fragments, titles);

        fragmentPagerBinder.setAdapter(adapter);

        vpRank.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Restores the header style from the newly shown list's stored offset, using 0 for
                // a list never scrolled, then tells every page, the selected one included, which
                // page is now current.
                RankPage rankPage = (RankPage) fragments.get(position);

                RecyclerView rvList = rankPage.getRecyclerView();
                Integer offset = scrollMap.get(rvList);
                offset = offset == null ? 0 : offset;
                setHeaderBg(offset);
                for (Fragment fragment : fragments) {
                    ((RankPage) fragment).onCurrentChanged(rankPage);
                }
            }
        });
    }


    @Override
    @OnClick({R.id.tv_search_container, R.id.icon_message})
    public void onClick(View view) {
        // Search opens without any login check; the message screen opens only when the login check
        // returns true.
        int id = view.getId();
        if (id == R.id.tv_search_container) {
            startNext(SearchActivity.class);
        } else if (id == R.id.icon_message) {
            if (UserManager.get().isLoginIfNotToLoginActivity()) {
                startNext(MyMessageActivity.class);
            }
        }
    }


    //--------------↓------------↓--------------EventBus操作--------------↓-----------------↓-------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChanged(UserChangedEvent event) {
        setUserViews();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        // The badge is visible only while the event reports unread messages; setUserViews also
        // hides it when no user info is present.
        tvCount.setVisibility(event.hasUnreadMessage() ? View.VISIBLE : View.GONE);
    }

    /**
     * Without user info the default avatar is shown and the badge hidden. With user info the
     * portrait is loaded as a circle, with the default avatar as placeholder, and the badge is
     * left to onUserInfoChanged.
     */
    private void setUserViews() {
        UserInfoEntity userInfo = UserManager.get().getUserInfo();
        if (userInfo == null) {
            ivAvatar.setImageResource(R.drawable.icon_avatar_default);
            tvCount.setVisibility(View.GONE);
        } else {
            GlideUtils.showImageViewToCircle(getContext(), R.drawable.icon_avatar_default, userInfo.getUser_portrait(), ivAvatar);
        }
    }


    /**
     * isUp makes the search bar INVISIBLE, which keeps its space, and slides the container up by
     * the bar's height over 300 ms; false restores translation 0. The height is read at call time,
     * so it is 0 if the bar has not been laid out yet.
     */
    private void startAnim(boolean isUp) {
        if (mIsUp == isUp) {
            return;
        }
        mIsUp = isUp;

        int height = llSearchContainer.getHeight();
        llSearchContainer.setVisibility(isUp ? View.INVISIBLE : View.VISIBLE);
        llContainer.animate().translationY(isUp ? -height : 0).setDuration(300).start();
    }
}
