/*
 * Holds at most one progress dialog per instance: showProgress closes any earlier one before
 * showing a non-cancelable one.
 */
package com.leibown.base.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {
    private ProgressDialog dialog;

    public void showProgress(Context context) {
        dismiss();
        dialog = ProgressDialog.show(context, null, "加载中…", true, false);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
