/*
 * Shows the user's profile page: name, phone or email, VIP status, and a horizontal strip of watch
 * history read from HistoryStore. initViews sets up the history list and its adapter, loadData
 * refills that list from the store, and setUpViews redraws the user section. Every resume after
 * the first calls loadData again. Share, more-history and the VIP button work without login, and
 * every other click goes through the login check first. Event bus handlers redraw the profile when
 * the user changes and toggle the unread-message dot.
 */
package com.torrino.zhuanzhuan.ui.fragmet;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.core.event.UserChangedEvent;
import com.app.core.event.UserInfoChangedEvent;
import com.app.core.store.HistoryStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.http.fragment.BaseFragment;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.DateUtil;
import com.leibown.base.utils.DialogUtils;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.HistoryEntity;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.ui.activity.CollectActivity;
import com.torrino.zhuanzhuan.ui.activity.DownloadActivity;
import com.torrino.zhuanzhuan.ui.activity.EditInfoActivity;
import com.torrino.zhuanzhuan.ui.activity.FeedBackActivity;
import com.torrino.zhuanzhuan.ui.activity.HistoryActivity;
import com.torrino.zhuanzhuan.ui.activity.MyMessageActivity;
import com.torrino.zhuanzhuan.ui.activity.PlayActivity;
import com.torrino.zhuanzhuan.ui.activity.SettingActivity;
import com.torrino.zhuanzhuan.utils.ADUtils;
import com.torrino.zhuanzhuan.utils.ShareUtils;
import com.torrino.zhuanzhuan.widget.MineTabItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.status_child_bar)
    public View statusChildBar;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_vip_text)
    public TextView tvVipText;
    @BindView(R.id.tv_vip_time)
    public TextView tvVipTime;
    @BindView(R.id.tv_vip_button)
    public TextView tvVipButton;
    @BindView(R.id.ll_history)
    public LinearLayoutCompat ll_history;
    @BindView(R.id.rv_history)
    public RecyclerView rvHistory;
    @BindView(R.id.item_private)
    public MineTabItemView itemPrivate;
    @BindView(R.id.cl_vip_container)
    public ConstraintLayout clVipContainer;


    /**
     * Passed to ADUtils when the VIP button shows the reward ad.
     */
    public DialogUtils dialogUtils;

    /**
     * Adapter for the history strip; its click handler reads items back from it by position.
     */
    public BaseQuickAdapter<HistoryEntity, BaseViewHolder> baseQuickAdapter;
    /**
     * True until the first onResume, which it lets pass without reloading.
     */
    public boolean isFirst = true;


    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_mine;
    }

    /**
     * Sets dark status bar mode, sizes the status bar placeholder on KitKat and newer or hides it
     * on older versions, and then builds the horizontal history strip.
     */
    @Override
    public void initViews() {
        setStatusBarDarkMode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusChildBar.getLayoutParams().height = DisplayUtil.getBarHeight(getContext());
            statusChildBar.requestLayout();
        } else {
            statusChildBar.setVisibility(View.GONE);
        }
        dialogUtils = new DialogUtils();

        rvHistory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        (baseQuickAdapter = new BaseQuickAdapter<HistoryEntity, BaseViewHolder>(R.layout.layout_history_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, HistoryEntity item) {

                ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
                // The first item gets a 10 dp left margin and every later item 5 dp, so the strip
                // starts with a wider inset than the gaps between items.
                linearParams.leftMargin = DisplayUtil.dip2px(getContext(), (helper.getAdapterPosition() == 0 ? 10 : 5));


                GlideUtils.showImageViewToRound(getContext(), 0, item.getPic(), helper.getView(R.id.iv_img), 4);
                helper.setText(R.id.tv_title, item.getName());
                // end_time is shown as minutes and seconds; the same value is passed to
                // PlayActivity as the resume point on click.
                helper.setText(R.id.tv_duration, DateUtil.longTostring(item.getEnd_time(), DateUtil.DatePattern.ONLY_MINUTE_SECOND));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HistoryEntity item = baseQuickAdapter.getItem(position);
                // Reopens playback using the entry's saved player, video id, episode and end time.
                PlayActivity.start(getContext(), item.getPlayer(), item.getVod_id(), item.getDrama(), item.getEnd_time());
            }
        });
        rvHistory.setAdapter(baseQuickAdapter);
        setUpViews();
    }


    /**
     * Rereads the history list from the store and redraws the user section, so changes made on
     * other screens appear when this page is reloaded.
     */
    @Override
    public void loadData() {
        List<HistoryEntity> historyList = HistoryStore.getHistoryList();
        baseQuickAdapter.setNewData(historyList);

        setUpViews();
    }

    @Override
    @OnClick({R.id.iv_settings, R.id.iv_avatar, R.id.tv_history_more, R.id.tv_vip_button, R.id.item_history, R.id.item_zhuigeng, R.id.item_collected, R.id.item_cache, R.id.item_private, R.id.item_feed_back, R.id.item_share})
    public void onClick(View view) {

        // Share, the more-history link and the VIP button are handled before the login check, so
        // they work while signed out.
        if (view.getId() == R.id.item_share) {
            ShareUtils.share(getContext());
            return;
        }

        if (view.getId() == R.id.tv_history_more) {
            startNext(HistoryActivity.class);
            return;
        }


        if (view.getId() == R.id.tv_vip_button) {
            ADUtils.showJiliAd(getActivity(), dialogUtils);
            return;
        }


        // For every other id the method stops here when the check returns false.
        boolean isLogin = UserManager.get().isLoginIfNotToLoginActivity();
        if (!isLogin) {
            return;
        }


        switch (view.getId()) {
            case R.id.iv_settings:
                startNext(SettingActivity.class);
                break;
            case R.id.iv_avatar:
                startNext(EditInfoActivity.class);
                break;
            case R.id.item_history:
                startNext(HistoryActivity.class);
                break;
            case R.id.item_zhuigeng:
                CollectActivity.start(getContext(), 1);
                break;
            case R.id.item_collected:
                CollectActivity.start(getContext(), 2);
                break;
            case R.id.item_cache:
                startNext(DownloadActivity.class);
                break;
            case R.id.item_private:
                startNext(MyMessageActivity.class);
                break;
            case R.id.item_feed_back:
                startNext(FeedBackActivity.class);
                break;
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    /**
     * The first resume is skipped; each later return to the page reloads history and user views
     * through loadData.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isFirst) {
            isFirst = false;
        } else {
            loadData();
        }
    }

    //--------------↓------------↓--------------EventBus操作--------------↓-----------------↓-------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChanged(UserChangedEvent event) {
        setUpViews();
    }

    /**
     * Draws the profile section. A logged-in user with cached info gets the avatar, name, contact
     * line and VIP block. Any other case gets placeholder texts, a login button, the default
     * avatar and a hidden message dot.
     */
    public void setUpViews() {
        UserInfoEntity userInfo = UserManager.get().getUserInfo();

        boolean isLogin = UserManager.get().isLogin();


        // Both conditions are required; a login without cached user info is drawn as signed out.
        if (isLogin && userInfo != null) {
            GlideUtils.showImageViewToCircle(getContext(), R.drawable.icon_avatar_default, userInfo.getUser_avatar(), ivAvatar);

            tvName.setText(userInfo.getUser_name());
            // Falls back to the email when the phone is null or empty.
            tvPhone.setText(TextUtils.isEmpty(userInfo.getUser_phone()) ? userInfo.getUser_email() : userInfo.getUser_phone());

            // VIP users see the expiry line and no claim button; other users see the button and no
            // expiry line.
            tvVipButton.setVisibility(userInfo.isVip() ? View.GONE : View.VISIBLE);
            tvVipTime.setVisibility(userInfo.isVip() ? View.VISIBLE : View.GONE);

            if (!userInfo.isVip()) {
                tvVipText.setText("看激励视频可领VIP会员");
                tvVipTime.setText("免广告 离线缓存 值得拥有");
                tvVipButton.setText("立即领取");
                tvVipText.setTextColor(Color.WHITE);
                tvVipTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvVipButton.setTextColor(Color.WHITE);
                tvVipButton.setBackgroundResource(R.drawable.shape_radius100_ff3900_ff7c56);
            } else {
                tvVipText.setText("VIP会员");
                tvVipText.setTextColor(Color.parseColor("#E8CEAC"));
                tvVipTime.setTextColor(Color.WHITE);
                // user_end_time is multiplied by 1000L, treating it as seconds and turning it into
                // milliseconds for formatting; the long literal makes the multiplication long.
                tvVipTime.setText("会员到期日\n" + DateUtil.getLongDate(userInfo.getUser_end_time() * 1000L));
                tvVipButton.setText("领取成功");
                tvVipButton.setBackgroundResource(R.drawable.shape_radius100_dfdfdf);
                tvVipButton.setTextColor(Color.parseColor("#ff616161"));
            }

        } else {
            tvName.setText("登录/注册");
            tvPhone.setText("快来开启煲剧之旅");
            tvVipText.setText("看激励视频可领VIP会员");
            tvVipTime.setText("");
            tvVipText.setTextColor(Color.WHITE);
            tvVipTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvVipButton.setVisibility(View.VISIBLE);
            tvVipButton.setText("立即登录");
            tvVipButton.setTextColor(Color.WHITE);
            tvVipButton.setBackgroundResource(R.drawable.shape_radius100_ff3900_ff7c56);
            ivAvatar.setImageResource(R.drawable.icon_avatar_default);

            itemPrivate.setReadPointVisible(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        // Shows the dot on the messages item only when the event reports unread messages.
        itemPrivate.setReadPointVisible(event.hasUnreadMessage());
    }
}
