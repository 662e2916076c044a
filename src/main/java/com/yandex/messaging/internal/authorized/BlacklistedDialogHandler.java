/*
 * Shows a restriction alert, titled and worded from the restricted_with_blacklisted resources,
 * each time a TriggerNotifier fires, but never stacks a second dialog over an open one.
 */
package com.yandex.messaging.internal.authorized;

import android.app.Activity;
import android.app.AlertDialog;

import com.yandex.messaging.R;

public class BlacklistedDialogHandler implements TriggerNotifier.TriggerListener {

    private final Activity activity;
    /**
     * Set right after show(); cleared only by the close button or by cancelling, and while true
     * every trigger returns at once.
     */
    private boolean dialogShown;

    public BlacklistedDialogHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTriggered() {
        if (dialogShown) {
            return;
        }

        new AlertDialog.Builder(activity, R.style.Messaging_AlertDialog)
                .setTitle(R.string.restricted_with_blacklisted_title)
                .setMessage(R.string.restricted_with_blacklisted_text)
                .setNegativeButton(R.string.button_close, (dialog, which) -> dialogShown = false)
                .setOnCancelListener(dialog -> dialogShown = false)
                .show();
        dialogShown = true;
    }
}
