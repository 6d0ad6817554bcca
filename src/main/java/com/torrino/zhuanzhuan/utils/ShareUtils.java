/*
 * Opens the system share chooser with a plain-text message built from the app name.
 */
package com.torrino.zhuanzhuan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.maomigs.android.R;

public class ShareUtils {

    public static void share(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + "：海量影视和漫画，快来一起看吧！");
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity fails.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
