/*
 * Connects ComicWatchActivity's layout to its fields and click handling through ButterKnife
 * helpers. The constructor looks up each required view in source, casts it into the matching
 * target field, and for eight views installs a DebouncingOnClickListener that passes the clicked
 * view to target.onClick. It keeps its own reference to each clickable view so unbind can detach
 * those listeners after nulling the twelve target fields. The constructor runs on the UI thread,
 * and unbind works once; a second call throws.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;

public class ComicWatchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  public ComicWatchActivity target;

  /**
   * Clickable views are held here, apart from the target fields, so unbind can clear their
   * listeners even for views the activity keeps no field for.
   */
  public View viewTvDetail;

  public View viewTvCollect;

  public View viewTvReverse;

  public View viewTvZhuigeng;

  public View viewIvChildBack;

  public View viewTvNext;

  public View viewTvPre;

  public View viewTvMenu;

  /**
   * An absent id makes the lookup throw with the quoted description in its message, and a view of
   * the wrong class makes the cast throw, so a layout mismatch surfaces as soon as binding runs.
   */
  @UiThread
  public ComicWatchActivity_ViewBinding(final ComicWatchActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Bound as SwipeRecyclerView while rvList is a plain RecyclerView, so the layout must supply
    // those exact types.
    target.rvSectionList = Utils.findRequiredViewAsType(source, R.id.rv_section_list, "field 'rvSectionList'", SwipeRecyclerView.class);
    // A single lookup serves both the field cast and the listener, so the field and the click
    // source are the same view.
    view = Utils.findRequiredView(source, R.id.tv_reverse, "field 'tvReverse' and method 'onClick'");
    target.tvReverse = Utils.castView(view, R.id.tv_reverse, "field 'tvReverse'", TextView.class);
    viewTvReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into the one onClick, which receives the view so it can
        // tell them apart.
        target.onClick(v);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuigeng, "field 'tvZhuigeng' and method 'onClick'");
    target.tvZhuigeng = Utils.castView(view, R.id.tv_zhuigeng, "field 'tvZhuigeng'", TextView.class);
    viewTvZhuigeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so any view type under that id is accepted.
    target.statusChildBar = Utils.findRequiredView(source, R.id.status_child_bar, "field 'statusChildBar'");
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayoutCompat.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayoutCompat.class);
    // From here on the views get listeners but no target field; the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_child_back, "method 'onClick'");
    viewIvChildBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'onClick'");
    viewTvPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onClick'");
    viewTvMenu = view;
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
    ComicWatchActivity target = this.target;
    // A second unbind lands here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.tvTitle = null;
    target.tvRemark = null;
    target.tvEnd = null;
    target.rvList = null;
    target.rvSectionList = null;
    target.tvReverse = null;
    target.drawerLayout = null;
    target.tvZhuigeng = null;
    target.tvCollect = null;
    target.statusChildBar = null;
    target.llHeader = null;
    target.llFooter = null;

    // The anonymous listeners capture the final target parameter, so clearing them breaks the path
    // from the views back to the activity.
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvReverse.setOnClickListener(null);
    viewTvReverse = null;
    viewTvZhuigeng.setOnClickListener(null);
    viewTvZhuigeng = null;
    viewIvChildBack.setOnClickListener(null);
    viewIvChildBack = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvPre.setOnClickListener(null);
    viewTvPre = null;
    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
  }
}
