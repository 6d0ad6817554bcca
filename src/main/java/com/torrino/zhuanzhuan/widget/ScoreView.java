/*
 * Horizontal row that shows a score as red text followed by five star images. The number of filled
 * stars is derived from the score, and setScore rebuilds the whole row on each call.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.leibown.base.utils.DisplayUtil;
import com.maomigs.android.R;

public class ScoreView extends LinearLayoutCompat {

    public ScoreView(@NonNull Context context) {
        this(context, null);
    }

    public void setScore(String score) {
        // A null or empty score returns before removeAllViews, so the row shown earlier stays on
        // screen.
        if (TextUtils.isEmpty(score)) {
            return;
        }
        removeAllViews();
        int count;
        // A non-numeric string makes parseDouble throw, and by then the old views are already
        // removed.
        double v = Double.parseDouble(score);
        // The score falls into two-wide buckets: above 8 gives 5 filled stars, (6,8] gives 4,
        // (4,6] gives 3, (2,4] gives 2, and anything up to 2, negatives included, gives 1. For
        // example, "7.5" gives 4 filled stars and 1 empty one.
        if (v <= 8 && v > 6) {
            count = 4;
        } else if (v <= 6 && v > 4) {
            count = 3;
        } else if (v <= 4 && v > 2) {
            count = 2;
        } else if (v <= 2) {
            count = 1;
        } else {
            count = 5;
        }
        TextView textView = new TextView(getContext());
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#FC5F64"));
        textView.setText(score);
        addView(textView);
        // Five stars are always added, each with a 2dp left margin, and the first count of them
        // use the checked drawable.
        for (int i = 0; i < 5; i++) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtil.dip2px(getContext(), 2);
            ImageView imageView = new ImageView(getContext());
            if (i < count) {
                imageView.setImageResource(R.drawable.icon_star_checked);
            } else {
                imageView.setImageResource(R.drawable.icon_star);
            }
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
