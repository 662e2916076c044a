/*
 * Builds an RtmReporter for Dagger from an event logger and a reporter, each pulled fresh from its
 * provider whenever get is called.
 */
package analytics;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountFactory implements Factory<RtmReporter> {
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<AppMetricaReporter> appMetricaReporterProvider;

    /**
     * Private, so instances come only from create; the providers are stored and not resolved until
     * get runs.
     */
    private AccountFactory(Provider<EventLogger> eventLoggerProvider, Provider<AppMetricaReporter> appMetricaReporterProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.appMetricaReporterProvider = appMetricaReporterProvider;
    }

    @Override // javax.inject.Provider
    public RtmReporter get() {
        return newInstance(eventLoggerProvider.get(), appMetricaReporterProvider.get());
    }

    public static AccountFactory create(Provider<EventLogger> eventLoggerProvider, Provider<AppMetricaReporter> appMetricaReporterProvider) {
        return new AccountFactory(eventLoggerProvider, appMetricaReporterProvider);
    }

    /**
     * Static path for callers that already hold both dependencies; get delegates here, so each
     * call returns a new RtmReporter.
     */
    public static RtmReporter newInstance(EventLogger eventLoggerProvider, AppMetricaReporter appMetricaReporterProvider) {
        return new RtmReporter(eventLoggerProvider, appMetricaReporterProvider);
    }
}
