/*
 * Dagger factory for ChatListScrollFramerate. Its four providers are stored once through create().
 * Each get() resolves all four, casts them to Activity, AppMetricaReporter, NamedService and
 * ConnectionTimings, and forwards them to the constructor.
 */
package chatlist;

import android.app.Activity;

import app.alice.sdk.NamedService;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityPresenterFactory implements Factory {
    @Override // javax.inject.Provider
    public ChatListScrollFramerate get() {
        // Arguments are fetched in constructor order: activity, reporter, named service,
        // connection timings. Each provider is queried once per get() call.
        return newInstance((Activity) this.activityProvider.get(), (AppMetricaReporter) this.reporterProvider.get(), (NamedService) this.namedServiceProvider.get(), (ConnectionTimings) this.connectionTimingsProvider.get());
    }

    private final Provider activityProvider;

    private final Provider connectionTimingsProvider;

    public static ChatListScrollFramerate newInstance(Activity activity, AppMetricaReporter appMetricaReporter, NamedService namedService, ConnectionTimings connectionTimings) {
        return new ChatListScrollFramerate(activity, appMetricaReporter, namedService, connectionTimings);
    }

    private final Provider namedServiceProvider;

    /**
     * The parameter order here must match create(). Swapping two Provider arguments still
     * compiles, but the casts in get() would then fail at runtime.
     */
    private ActivityPresenterFactory(Provider activityProvider, Provider reporterProvider, Provider namedServiceProvider, Provider connectionTimingsProvider) {
        this.activityProvider = activityProvider;
        this.reporterProvider = reporterProvider;
        this.namedServiceProvider = namedServiceProvider;
        this.connectionTimingsProvider = connectionTimingsProvider;
    }

    public static ActivityPresenterFactory create(Provider activityProvider, Provider reporterProvider, Provider namedServiceProvider, Provider connectionTimingsProvider) {
        return new ActivityPresenterFactory(activityProvider, reporterProvider, namedServiceProvider, connectionTimingsProvider);
    }

    private final Provider reporterProvider;

}
