/*
 * FrameLayout that inflates the play-TV layout into itself and exposes its list through a
 * ButterKnife-bound field.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.maomigs.android.R;

public class PlayTVView extends FrameLayout {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public PlayTVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_play_tv, this, true);
        // Binding has to come after inflate, since rvList is looked up among the inflated
        // children.
        ButterKnife.bind(this);
    }
}
