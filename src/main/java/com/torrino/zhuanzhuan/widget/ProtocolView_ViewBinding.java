/*
 * Binder that looks up the required checkbox and tv_protocol views in source, casts them, and
 * stores them in the target's fields. unbind nulls both fields and throws if the bindings were
 * already cleared.
 */
package com.torrino.zhuanzhuan.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.maomigs.android.R;

public class ProtocolView_ViewBinding implements Unbinder {
    public ProtocolView target;

    @UiThread
    public ProtocolView_ViewBinding(ProtocolView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so a
        // layout without either view breaks construction of the binder.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtocolView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkbox = null;
        target.tvProtocol = null;
    }
}
