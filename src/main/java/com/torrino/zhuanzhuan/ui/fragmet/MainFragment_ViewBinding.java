/*
 * Connects MainFragment's annotated fields to the views of an inflated layout and wires its click
 * handling. The constructor looks up each required view by id, casting it where a specific type is
 * needed. It attaches debouncing click listeners to the search field and the message icon, and
 * both forward to MainFragment.onClick. unbind undoes all of this.
 */
package com.torrino.zhuanzhuan.ui.fragmet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.maomigs.android.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  /**
   * Kept so unbind can detach the click listener set on the search field.
   */
  public View viewSearchContainer;

  public View viewIconMessage;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.tabRank = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'tabRank'", ScrollIndicatorView.class);
    target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vpRank'", ViewPager.class);
    target.statusChildBar = Utils.findRequiredView(source, R.id.status_child_bar, "field 'statusChildBar'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.llSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_container, "field 'llSearchContainer'", LinearLayoutCompat.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", ConstraintLayout.class);
    target.viewHeaderBg = Utils.findRequiredView(source, R.id.view_header_bg, "field 'viewHeaderBg'");
    // This view is both a field and a click target, so it is found once and then cast separately
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_search_container, "field 'tvSearchContainer' and method 'onClick'");
    target.tvSearchContainer = Utils.castView(view, R.id.tv_search_container, "field 'tvSearchContainer'", TextView.class);
    viewSearchContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCount = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    // The message icon has a click handler but no field in the fragment, so a reference to it is
    // held only here.
    view = Utils.findRequiredView(source, R.id.icon_message, "method 'onClick'");
    viewIconMessage = view;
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
    MainFragment target = this.target;
    // A second call throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRank = null;
    target.vpRank = null;
    target.statusChildBar = null;
    target.ivAvatar = null;
    target.llSearchContainer = null;
    target.llContainer = null;
    target.viewHeaderBg = null;
    target.tvSearchContainer = null;
    target.tvCount = null;

    // Clearing the listeners drops the views' references to the fragment held through the
    // forwarding callbacks.
    viewSearchContainer.setOnClickListener(null);
    viewSearchContainer = null;
    viewIconMessage.setOnClickListener(null);
    viewIconMessage = null;
  }
}
