/*
 * Static helpers that show a dialog prompting an update and send the user to the app-store page
 * for the running package.
 */
package dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.yandex.messaging.R;

public class UpdateDialogs {
    private UpdateDialogs() {
    }

    public static void showUpdateRequiredDialog(Activity activity) {
        // The positive button opens the store page; the negative button has an empty listener, so
        // it only dismisses the dialog.
        new AlertDialog.Builder(activity, R.style.Messaging_AlertDialog).setTitle(R.string.messaging_update_required_alert_title).setMessage(R.string.messaging_update_required_alert_message).setPositiveButton(R.string.messaging_update_required_alert_update_button_text, (dialog, which) -> openMarket(activity)).setNegativeButton(R.string.messaging_update_required_alert_cancel_button_text, (dialog, which) -> {
        }).create().show();
    }

    public static void openMarket(Activity activity) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        // Needed when the activity is not started from an activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can open the store link; nothing more to do.
        }
    }
}
