// Stand-in for ViewPagerIndicator (com.shizhefei) ScrollBar: the selected tab's marker.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.drawable.Drawable;

public interface ScrollBar {
    enum Gravity { TOP, BOTTOM }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    Gravity getGravity();

    Drawable getDrawable();
}
