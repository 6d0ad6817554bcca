// Stand-in for ViewPagerIndicator (com.shizhefei) DrawableBar: a drawable as the tab marker.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableBar implements ScrollBar {
    private final Drawable drawable;
    private final Gravity gravity;

    public DrawableBar(Context context, int drawableRes, Gravity gravity) {
        drawable = ContextCompat.getDrawable(context, drawableRes);
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        int w = drawable.getIntrinsicWidth();
        return w > 0 ? w : tabWidth;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
