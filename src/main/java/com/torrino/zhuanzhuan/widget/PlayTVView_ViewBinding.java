/*
 * ButterKnife binder that, when constructed, finds the required rv_list RecyclerView inside source
 * and stores it in the target's rvList field. unbind later clears that field.
 */
package com.torrino.zhuanzhuan.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.maomigs.android.R;

public class PlayTVView_ViewBinding implements Unbinder {
    public PlayTVView target;

    @UiThread
    public PlayTVView_ViewBinding(PlayTVView target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayTVView target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
