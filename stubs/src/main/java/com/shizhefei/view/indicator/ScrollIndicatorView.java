// Stand-in for ViewPagerIndicator (com.shizhefei) ScrollIndicatorView: a scrolling row of tabs with a bar.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Lays tabs in a row, marks the selected one through the transition listener and draws the scroll
 * bar drawable centred under it. Unlike the library, selection snaps: tabs get only 0 or 1 as
 * progress and the bar jumps rather than sliding while the page is dragged.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabs;
    private OnTransitionTextListener transitionListener;
    private ScrollBar scrollBar;
    private int current;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        select(current);
    }

    public void setScrollBar(ScrollBar bar) {
        scrollBar = bar;
        invalidate();
    }

    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, final ViewPager pager) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, null, tabs);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        select(pager.getCurrentItem());
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (transitionListener != null) transitionListener.onTransition(tabs.getChildAt(i), i, i == position ? 1 : 0);
        }
        final View tab = tabs.getChildAt(position);
        if (tab != null) post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (scrollBar == null || tab == null) return;
        Drawable d = scrollBar.getDrawable();
        int w = scrollBar.getWidth(tab.getWidth());
        int h = scrollBar.getHeight(tab.getHeight());
        int left = tabs.getLeft() + tab.getLeft() + (tab.getWidth() - w) / 2;
        int top = scrollBar.getGravity() == ScrollBar.Gravity.TOP ? 0 : getHeight() - h;
        d.setBounds(left, top, left + w, top + h);
        d.draw(canvas);
    }
}
