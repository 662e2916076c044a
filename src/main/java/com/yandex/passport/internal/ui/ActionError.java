package com.yandex.passport.internal.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Written from its caller (the mail sign-in screens): the dialog shown while a screen waits on
 * the back-end.
 */
public final class ActionError {

    private ActionError() {
    }

    /**
     * A progress dialog the user cannot dismiss; its screen shows and dismisses it.
     */
    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
