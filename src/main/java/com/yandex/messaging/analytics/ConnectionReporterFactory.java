/*
 * Dagger factory that builds a new ChatTimelineAnalytics on every get, drawing a reporter,
 * connection timings, a time source and an IntentParser from four providers stored by create;
 * newInstance skips the providers.
 */
package com.yandex.messaging.analytics;

import app.common.TimeProvider;
import actions.IntentParser;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionReporterFactory implements Factory {
    private final Provider componentProvider;
    private final Provider connectionProvider;
    private final Provider sessionProvider;
    private final Provider settingsProvider;

    /**
     * Positional mapping: provider2 feeds ConnectionTimings, provider3 the TimeProvider stored as
     * settingsProvider, and provider4 the IntentParser stored as sessionProvider.
     */
    private ConnectionReporterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.componentProvider = provider;
        this.connectionProvider = provider2;
        this.settingsProvider = provider3;
        this.sessionProvider = provider4;
    }

    public static ConnectionReporterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ConnectionReporterFactory(provider, provider2, provider3, provider4);
    }

    public static ChatTimelineAnalytics newInstance(AppMetricaReporter appMetricaReporter, ConnectionTimings connectionTimings, TimeProvider timeProvider, IntentParser intentParser) {
        return new ChatTimelineAnalytics(appMetricaReporter, connectionTimings, timeProvider, intentParser);
    }

    @Override
    public ChatTimelineAnalytics get() {
        // Casts are unchecked, so a provider wired to the wrong type fails with ClassCastException
        // at this call rather than at create.
        return newInstance((AppMetricaReporter) this.componentProvider.get(), (ConnectionTimings) this.connectionProvider.get(), (TimeProvider) this.settingsProvider.get(), (IntentParser) this.sessionProvider.get());
    }
}
