/*
 * Keeps one loading dialog at a time through a static reference. show builds and shows a new
 * dialog only when none is currently showing. dismiss cancels the dialog and clears the reference.
 */
package com.almerio.baselib.dialog;

import android.app.Activity;

public class TipDialogHelper {

    private static TipDialog dialog;

    public static void show(Activity activity) {
        if (null == dialog || !dialog.isShowing()) {
            dialog = new TipDialog.Builder(activity)
                    .create();
            dialog.show();
        }
    }

    public static void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = null;
    }

}
