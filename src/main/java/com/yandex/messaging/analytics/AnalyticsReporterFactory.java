/*
 * Dagger factory for AnalyticsReporter: create stores four providers, and each get call reads all
 * four and passes their values to newInstance, which builds a new reporter, so no instance is
 * cached here.
 */
package com.yandex.messaging.analytics;

import analytics.EventLogger;
import app.common.ChatSettings;
import com.yandex.messaging.AppMetricaReporter;
import dagger.internal.Factory;
import dagger.internal.Provider;
import experiments.ExperimentConfig;

public final class AnalyticsReporterFactory implements Factory {
    private final Provider componentProvider;
    private final Provider featureProvider;
    private final Provider sessionProvider;
    private final Provider settingsProvider;

    /**
     * Constructor order differs from field order: the second argument goes to settingsProvider,
     * the third to sessionProvider and the fourth to featureProvider.
     */
    private AnalyticsReporterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.componentProvider = provider;
        this.settingsProvider = provider2;
        this.sessionProvider = provider3;
        this.featureProvider = provider4;
    }

    public static AnalyticsReporterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new AnalyticsReporterFactory(provider, provider2, provider3, provider4);
    }

    public static AnalyticsReporter newInstance(AppMetricaReporter appMetricaReporter, ChatSettings chatSettings, ExperimentConfig experimentConfig, EventLogger eventLogger) {
        return new AnalyticsReporter(appMetricaReporter, chatSettings, experimentConfig, eventLogger);
    }

    @Override
    public AnalyticsReporter get() {
        // sessionProvider supplies the ExperimentConfig and featureProvider the EventLogger; each
        // cast is unchecked, so a provider of another type throws ClassCastException here.
        return newInstance((AppMetricaReporter) this.componentProvider.get(), (ChatSettings) this.settingsProvider.get(), (ExperimentConfig) this.sessionProvider.get(), (EventLogger) this.featureProvider.get());
    }
}
