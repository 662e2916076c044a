/*
 * Dagger factory that builds a fresh ViewShownLogger on every get, pulling its AppMetricaReporter
 * from the one provider given to create; newInstance builds one directly from a reporter without
 * going through a provider.
 */
package com.yandex.messaging.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.yandex.messaging.AppMetricaReporter;

public final class AnalyticsProviderFactory implements Factory {
    private final Provider componentProvider;

    private AnalyticsProviderFactory(Provider provider) {
        this.componentProvider = provider;
    }

    public static AnalyticsProviderFactory create(Provider provider) {
        return new AnalyticsProviderFactory(provider);
    }

    public static ViewShownLogger newInstance(AppMetricaReporter appMetricaReporter) {
        return new ViewShownLogger(appMetricaReporter);
    }

    @Override
    public ViewShownLogger get() {
        return newInstance((AppMetricaReporter) this.componentProvider.get());
    }
}
