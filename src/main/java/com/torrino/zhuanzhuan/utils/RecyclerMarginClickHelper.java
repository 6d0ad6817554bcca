/*
 * Turns taps on the empty area of a RecyclerView into a click callback. A touch listener feeds
 * each event to a GestureDetector, and its single-tap handler checks whether any child lies under
 * the finger.
 */
package com.torrino.zhuanzhuan.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerMarginClickHelper {

    /**
     * A tap on the list where no child is under the finger calls listener.
     */
    public static void setOnMarginClickListener(final RecyclerView recyclerView, final View.OnClickListener listener) {
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (recyclerView.findChildViewUnder(e.getX(), e.getY()) == null) {
                    listener.onClick(recyclerView);
                }
                return false;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                // Returning false never intercepts, so rows keep their own clicks and the list
                // still scrolls.
                return false;
            }
        });
    }
}
