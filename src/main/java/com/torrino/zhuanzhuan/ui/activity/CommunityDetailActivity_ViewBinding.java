/*
 * Connects CommunityDetailActivity's layout to eight of its fields and routes four views' clicks,
 * through DebouncingOnClickListener, to target.onClick. Each clickable view is also held here so
 * unbind can remove its listener; unbind clears target first, nulls the activity fields, then
 * detaches the listeners, and throws if the bindings were already cleared.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  public CommunityDetailActivity target;

  /**
   * Held for the back view, which has a listener but no target field, and likewise for the three
   * views that have both.
   */
  public View viewIvChildBack;

  public View viewTvZan;

  public View viewTvComment;

  public View viewTvMessage;

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatarSmall = Utils.findRequiredViewAsType(source, R.id.iv_avatar_small, "field 'ivAvatarSmall'", ImageView.class);
    // One lookup feeds the tvMessage field and its listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    viewTvMessage = view;
    // Repeat taps are debounced before target.onClick sees them, and all four listeners call that
    // one method with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    viewTvZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Must be a SwipeRecyclerView in the layout, or the typed lookup throws.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
    // No cast: statusChildBar accepts whatever view sits at that id.
    target.statusChildBar = Utils.findRequiredView(source, R.id.status_child_bar, "field 'statusChildBar'");
    target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tvHeaderName'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the listener is bound; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_child_back, "method 'onClick'");
    viewIvChildBack = view;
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
    CommunityDetailActivity target = this.target;
    // unbind is one-shot; calling it again reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields go to null so it keeps no views after unbinding.
    target.ivAvatarSmall = null;
    target.tvMessage = null;
    target.tvZan = null;
    target.rvList = null;
    target.statusChildBar = null;
    target.tvHeaderName = null;
    target.llHeader = null;
    target.tvComment = null;

    // The listeners capture target, so removing them stops the views pointing back to the
    // activity.
    viewIvChildBack.setOnClickListener(null);
    viewIvChildBack = null;
    viewTvZan.setOnClickListener(null);
    viewTvZan = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
  }
}
