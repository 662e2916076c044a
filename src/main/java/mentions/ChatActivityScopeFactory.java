/*
 * Dagger factory that produces a SuggestDrawTracker from an Activity and an AppMetricaReporter.
 * create stores both providers without resolving them. get resolves the activity first and the
 * reporter second on every call, then builds a new tracker through newInstance, which callers may
 * also call with values they already hold.
 */
package mentions;

import android.app.Activity;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatActivityScopeFactory implements Factory<SuggestDrawTracker> {
    private final Provider<Activity> activityProvider;
    private final Provider<AppMetricaReporter> reporterProvider;

    /**
     * The stat parameter is the reporter provider.
     */
    private ChatActivityScopeFactory(Provider<Activity> activity, Provider<AppMetricaReporter> stat) {
        this.activityProvider = activity;
        this.reporterProvider = stat;
    }

    public static ChatActivityScopeFactory create(Provider<Activity> activity,
                                                  Provider<AppMetricaReporter> appMetricaReporter) {
        return new ChatActivityScopeFactory(activity, appMetricaReporter);
    }

    public static SuggestDrawTracker newInstance(Activity activity, AppMetricaReporter appMetricaReporter) {
        return new SuggestDrawTracker(activity, appMetricaReporter);
    }

    @Override
    public SuggestDrawTracker get() {
        return newInstance(this.activityProvider.get(), this.reporterProvider.get());
    }
}
