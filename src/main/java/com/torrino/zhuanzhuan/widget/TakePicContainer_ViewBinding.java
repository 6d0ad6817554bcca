/*
 * Binder that finds iv_add and fl_child_container in source, stores them in the target, and sends
 * taps on iv_add through a debouncing listener to target.onClick. unbind clears both fields and
 * the listener, and throws if it is called twice.
 */
package com.torrino.zhuanzhuan.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.maomigs.android.R;

public class TakePicContainer_ViewBinding implements Unbinder {
    public TakePicContainer target;

    public View ivAddView;

    @UiThread
    public TakePicContainer_ViewBinding(TakePicContainer target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        // The raw view is kept so that unbind can detach the click listener after target.ivAdd has
        // been nulled.
        ivAddView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // quick double tap opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_child_container, "field 'flContainer'", FlexboxLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakePicContainer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAdd = null;
        target.flContainer = null;

        // Removing the listener drops the listener's reference to the target, which was captured
        // when the binder was constructed.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
    }
}
