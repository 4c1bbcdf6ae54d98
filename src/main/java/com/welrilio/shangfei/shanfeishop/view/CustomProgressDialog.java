/*
 * Builds a title-less, non-dismissable-by-touch dialog whose only content is an indeterminate
 * ProgressBar.
 */
package com.welrilio.shangfei.shanfeishop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A loading dialog: a spinning ProgressBar on a clear background.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    /**
     * Any context may be given; only showing it needs an activity.
     */
    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        // This must come before setContentView, or Android throws when the window feature is
        // requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog's own context is used, so the spinner gets the dialog's theme.
        dialog.setContentView(new ProgressBar(dialog.getContext()));
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the spinner visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touches outside the dialog are ignored, but the back key can still cancel it, because
        // setCancelable is never called.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
