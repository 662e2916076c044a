/*
 * Opens a URL in an external browser and returns to its caller either RESULT_OK with the redirect
 * URI as data or RESULT_CANCELED. onCreate opens the browser with the intent data that
 * createIntent sets. The URI comes back through onNewIntent as the "uri" extra, which
 * SocialBrowserDataActivity fills in. onResume posts a finish callback on the static handler and
 * onPause removes it. If the activity stays resumed until that callback runs, the flow ends as
 * cancelled. runnableReference lets cancelPendingRunnable remove the callback from another class.
 */
package com.yandex.passport.internal.ui.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.yandex.passport.common.browser.BrowserUtil;
import com.yandex.passport.internal.analytics.ActivityAnalyticsTracker;
import com.yandex.passport.internal.di.PassportProcessComponents;
import com.yandex.passport.legacy.NullChecks;

import java.lang.ref.WeakReference;

public class SocialBrowserActivity extends Activity {
    /**
     * Static, so one instance's posted callback can be removed through cancelPendingRunnable
     * without a reference to that instance.
     */
    private static final Handler handler = new Handler();
    /**
     * Extra key shared with SocialBrowserDataActivity, which writes the URI under it;
     * handleResultIntent reads it back.
     */
    static String uriExtraName = "uri";
    /**
     * Weakly holds the finishRunnable of the resumed instance, or null after onPause, so this
     * static field by itself does not keep an activity alive.
     */
    private static WeakReference runnableReference;
    private final Runnable finishRunnable;
    private ActivityAnalyticsTracker reporter;

    public SocialBrowserActivity() {
        final SocialBrowserActivity activity = this;
        // Cancels the flow when the activity is resumed without a result from the browser.
        finishRunnable = () -> {
            activity.reporter.reportActivityCreated(activity);
            activity.setResult(RESULT_CANCELED);
            activity.finish();
        };
    }

    /**
     * Removes the posted finish callback if one is reachable; does nothing when no instance is
     * resumed or the runnable has been collected.
     */
    static void cancelPendingRunnable() {
        Runnable runnable = (Runnable)(runnableReference == null ? null : runnableReference.get());
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static Intent createIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, SocialBrowserActivity.class);
        intent.setData(uri);
        return intent;
    }

    /**
     * A missing extra counts as cancellation; in both branches the activity finishes, so one
     * result intent ends the flow.
     */
    private void handleResultIntent(Intent intent) {
        Uri uri = (Uri) intent.getParcelableExtra(SocialBrowserActivity.uriExtraName);
        if (uri == null) {
            this.setResult(RESULT_CANCELED);
            this.reporter.reportActivityPaused(this);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.setData(uri);
            this.setResult(RESULT_OK, resultIntent);
            this.reporter.reportActivityStopped(this);
        }

        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.reporter = PassportProcessComponents.getPassportProcessGlobalComponent().getSocialBrowserReporter();
        // A non-null bundle means the activity is being recreated after the browser was already
        // opened, so the browser is not opened a second time.
        if (savedInstanceState == null) {
            if (this.getIntent().getData() == null) {
                this.reporter.reportActivityResumed(this);
                this.finish();
            } else {
                BrowserUtil.OpenUrlSuccessResult result = BrowserUtil
                        .openUrl(this, NullChecks.checkNotNull(this.getIntent().getData()));
                // A null result means no app could open the URL, so the caller gets
                // RESULT_CANCELED at once.
                if (result == null) {
                    this.reporter.reportActivityNotFound(new ActivityNotFoundException());
                    this.setResult(RESULT_CANCELED);
                    this.finish();
                } else {
                    this.reporter.reportTargetPackage(this, result.getTargetPackageName());
                }
            }
        } else {
            this.reporter.reportActivityDestroyed(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleResultIntent(intent);
    }

    @Override
    protected void onPause() {
        runnableReference = null;
        handler.removeCallbacks(this.finishRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        runnableReference = new WeakReference(this.finishRunnable);
        handler.post(this.finishRunnable);
    }
}
