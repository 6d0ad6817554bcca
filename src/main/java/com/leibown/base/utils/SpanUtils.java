/*
 * Fluent builder for styled text. Each append records where its text starts, and each style call
 * spans from there to the current end, so styles cover the latest append.
 */
package com.leibown.base.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        // Null appends nothing, so a following style covers an empty range.
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils appendImage(int resId) {
        // The space is the character the ImageSpan draws the image over.
        append(" ");
        return span(new ImageSpan(Utils.getContext(), resId));
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    private SpanUtils span(Object what) {
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the builder itself, so further appends still change it.
        return builder;
    }
}
