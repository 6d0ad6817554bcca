/*
 * Binds `MineFragment`'s views from its layout into the fragment's fields. Clicks on the avatar,
 * VIP button, settings, history-more and the menu items are routed to the fragment's single
 * `onClick`. The constructor finds each required view, casts where a typed field is needed, and
 * remembers every clickable view. `unbind` then nulls the fragment fields and removes those
 * listeners, so the fragment stops holding its views. It follows ButterKnife's `Unbinder`
 * contract: one bind in the constructor, at most one `unbind`.
 */
package com.torrino.zhuanzhuan.ui.fragmet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.maomigs.android.R;
import com.torrino.zhuanzhuan.widget.MineTabItemView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. `unbind` clears it and uses the null as its "already cleared" signal.
   */
  public MineFragment target;

  /**
   * Each clickable view is kept only so `unbind` can detach its listener later.
   */
  public View viewIvSettings;

  public View viewIvAvatar;

  public View viewTvHistoryMore;

  public View viewTvVipButton;

  public View viewItemHistory;

  public View viewItemZhuigeng;

  public View viewItemCollected;

  public View viewItemCache;

  public View viewItemPrivate;

  public View viewItemFeedBack;

  public View viewItemShare;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, so each is looked
    // up once.
    View view;
    // ButterKnife's `findRequiredView` throws when the id is missing from the layout. The quoted
    // text names the field or method in that error.
    target.statusChildBar = Utils.findRequiredView(source, R.id.status_child_bar, "field 'statusChildBar'");
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    // `castView` checks the type of the already-found view instead of looking it up again.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after another debounced
    // click. This stops double taps from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same `target.onClick`, which must tell the sources apart by
        // view id.
        target.onClick(v);
      }
    });
    // Text views that are never clicked are found and typed in one call, with no view field kept.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVipText = Utils.findRequiredViewAsType(source, R.id.tv_vip_text, "field 'tvVipText'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_button, "field 'tvVipButton' and method 'onClick'");
    target.tvVipButton = Utils.castView(view, R.id.tv_vip_button, "field 'tvVipButton'", TextView.class);
    viewTvVipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // `ll_history` and `rvHistory` are the two history views bound into the fragment; neither gets
    // a listener here.
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayoutCompat.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_private, "field 'itemPrivate' and method 'onClick'");
    // `itemPrivate` is both a fragment field, typed as `MineTabItemView`, and a click source, like
    // the avatar and VIP button.
    target.itemPrivate = Utils.castView(view, R.id.item_private, "field 'itemPrivate'", MineTabItemView.class);
    viewItemPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clVipContainer = Utils.findRequiredViewAsType(source, R.id.cl_vip_container, "field 'clVipContainer'", ConstraintLayout.class);
    // Settings, history-more and the remaining menu items are click-only. They have no fragment
    // field, just a listener.
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onClick'");
    viewIvSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_more, "method 'onClick'");
    viewTvHistoryMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_history, "method 'onClick'");
    viewItemHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_zhuigeng, "method 'onClick'");
    viewItemZhuigeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_collected, "method 'onClick'");
    viewItemCollected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cache, "method 'onClick'");
    viewItemCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feed_back, "method 'onClick'");
    viewItemFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share, "method 'onClick'");
    viewItemShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying to a local lets `this.target` be cleared first while the fields are still reachable.
    MineFragment target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer references views of a destroyed layout.
    target.statusChildBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvVipText = null;
    target.tvVipTime = null;
    target.tvVipButton = null;
    target.ll_history = null;
    target.rvHistory = null;
    target.itemPrivate = null;
    target.clVipContainer = null;

    // Removing listeners drops the anonymous classes, which hold the fragment, from views that may
    // outlive it.
    viewIvSettings.setOnClickListener(null);
    viewIvSettings = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvHistoryMore.setOnClickListener(null);
    viewTvHistoryMore = null;
    viewTvVipButton.setOnClickListener(null);
    viewTvVipButton = null;
    viewItemHistory.setOnClickListener(null);
    viewItemHistory = null;
    viewItemZhuigeng.setOnClickListener(null);
    viewItemZhuigeng = null;
    viewItemCollected.setOnClickListener(null);
    viewItemCollected = null;
    viewItemCache.setOnClickListener(null);
    viewItemCache = null;
    viewItemPrivate.setOnClickListener(null);
    viewItemPrivate = null;
    viewItemFeedBack.setOnClickListener(null);
    viewItemFeedBack = null;
    viewItemShare.setOnClickListener(null);
    // After this, all eleven view fields are null, matching the eleven fields set in the
    // constructor.
    viewItemShare = null;
  }
}
