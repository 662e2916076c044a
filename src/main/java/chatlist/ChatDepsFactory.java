/*
 * Dagger factory that wraps an AppMetricaReporter provider. Each get() resolves the reporter,
 * casts it and constructs a new ChatListAnalytics around it.
 */
package chatlist;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatDepsFactory implements Factory {
    @Override // javax.inject.Provider
    public ChatListAnalytics get() {
        // The reporter is looked up again on each call rather than cached in this factory.
        return newInstance((AppMetricaReporter) this.reporterProvider.get());
    }

    public static ChatDepsFactory create(Provider reporterProvider) {
        return new ChatDepsFactory(reporterProvider);
    }

    private final Provider reporterProvider;

    public static ChatListAnalytics newInstance(AppMetricaReporter appMetricaReporter) {
        return new ChatListAnalytics(appMetricaReporter);
    }

    private ChatDepsFactory(Provider reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

}
