/*
 * Holds the application context set by init; getContext gives null before init.
 */
package com.leibown.base.utils;

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
