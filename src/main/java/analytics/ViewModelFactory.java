/*
 * Produces EventLogger objects for Dagger from a reporter supplied by the stored provider.
 */
package analytics;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelFactory implements Factory<EventLogger> {
    private final Provider<AppMetricaReporter> appMetricaReporterProvider;

    private ViewModelFactory(Provider<AppMetricaReporter> appMetricaReporterProvider) {
        this.appMetricaReporterProvider = appMetricaReporterProvider;
    }

    @Override // javax.inject.Provider
    public EventLogger get() {
        // Resolves the reporter provider and builds a new EventLogger on each call; nothing is
        // kept between calls.
        return newInstance(appMetricaReporterProvider.get());
    }

    public static ViewModelFactory create(Provider<AppMetricaReporter> appMetricaReporterProvider) {
        return new ViewModelFactory(appMetricaReporterProvider);
    }

    /**
     * Same construction without Dagger, for callers that already hold a reporter.
     */
    public static EventLogger newInstance(AppMetricaReporter appMetricaReporterProvider) {
        return new EventLogger(appMetricaReporterProvider);
    }
}
