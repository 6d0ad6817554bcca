/*
 * Inflates a row layout into this LinearLayout and copies android:text from the XML attributes
 * into the title view. It also exposes a toggle that shows or removes the dot view.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maomigs.android.R;

/**
 * A menu row of the mine page: the title from android:text, an unread dot and an arrow.
 */
public class MineTabItemView extends LinearLayout {

    private View readPoint;

    public MineTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_mine_tab_item, this, true);
        // Only android.R.attr.text is requested, so index 0 of the TypedArray is that attribute;
        // recycle has to follow the read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.tv_title)).setText(a.getText(0));
        a.recycle();
        readPoint = findViewById(R.id.tv_read_point);
    }

    public void setReadPointVisible(boolean visible) {
        readPoint.setVisibility(visible ? VISIBLE : GONE);
    }
}
