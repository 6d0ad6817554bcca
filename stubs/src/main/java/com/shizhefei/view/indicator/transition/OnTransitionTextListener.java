// Stand-in for ViewPagerIndicator (com.shizhefei) OnTransitionTextListener: tab text colour and size.
package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor, unSelectColor;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    // percent is 1 for the selected tab, 0 for the others
    public void onTransition(View view, int select, float percent) {
        if (!(view instanceof TextView)) return;
        TextView tv = (TextView) view;
        // This stub switches colour and size at the half-way point; the library's listener blends
        // both gradually with percent.
        boolean on = percent > 0.5f;
        tv.setTextColor(on ? selectColor : unSelectColor);
        if (selectSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, on ? selectSize : unSelectSize);
    }
}
