/*
 * Shows a ban notice dialog when its trigger fires. From the dialog's positive button, it opens
 * the rules page through an ACTION_VIEW intent. One boolean flag keeps it to a single dialog at a
 * time.
 */
package com.yandex.messaging.internal.authorized;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.yandex.messaging.R;

public class RestrictionDialogPresenter implements TriggerNotifier.TriggerListener {

    private final Activity activity;

    private boolean dialogShown;

    public RestrictionDialogPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTriggered() {
        // Guards against stacking a second dialog while one is already up; the flag is cleared
        // by the two button handlers and when the dialog is cancelled.
        if (dialogShown) {
            return;
        }

        new AlertDialog.Builder(activity, R.style.Messaging_AlertDialog)
            .setTitle(R.string.restricted_with_ban_title)
            .setMessage(R.string.restricted_with_ban_text)
            .setNegativeButton(
                R.string.button_close,
                (dialogInterface, i) -> {dialogShown = false; }
            )
            .setPositiveButton(R.string.restricted_with_ban_button_more, (dialogInterface, i) -> {
                dialogShown = false;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://yandex.ru/support/messenger/rules.html"));
                activity.startActivity(intent);
            })
            .setOnCancelListener(dialogInterface -> dialogShown = false)
            .show();
        // The flag is set only after show() returns. If building or showing the dialog throws, the
        // flag stays false and the next trigger tries again.
        dialogShown = true;
    }
}
