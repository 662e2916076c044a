/*
 * Starts the authorization screen for a result, after logging why a login was requested.
 */
package app.auth2;

import com.yandex.messaging.AppMetricaReporter;

import android.app.Activity;
import android.content.Intent;

public class ActivityLoginLauncher implements LoginLauncher {
    private final AppMetricaReporter analytics;
    private final Activity activity;

    public ActivityLoginLauncher(Activity activity, AppMetricaReporter analytics) {
        this.analytics = analytics;
        this.activity = activity;
    }

    @Override
    public void launch(int requestCode, String reason) {
        // Logged before the screen starts, so the event is recorded even if starting the activity
        // throws.
        analytics.logEventWithOneParam("am account request", "reason", reason);
        Intent intent = new Intent(activity, com.yandex.messaging.ui.auth.AuthorizeActivity.class);
        intent.setAction("LOGIN");
        // The result returns to this activity's onActivityResult tagged with requestCode, so
        // callers must pick a code they handle there.
        activity.startActivityForResult(intent, requestCode);
    }
}
