/*
 * Connects ComicsScheduleActivity's two list fields to views found by id under the given root
 * view, and clears both fields again on unbind.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;

public class ComicsScheduleActivity_ViewBinding implements Unbinder {
  public ComicsScheduleActivity target;

  @UiThread
  public ComicsScheduleActivity_ViewBinding(ComicsScheduleActivity target, View source) {
    this.target = target;

    // The quoted field description is what ButterKnife puts in its error if the view is missing or
    // has another type.
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ComicsScheduleActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDate = null;
    target.rvList = null;
  }
}
