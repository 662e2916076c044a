/*
 * Dagger factory for ReaderViewModel, produced by SdkModule2.INSTANCE.provideSessionTracker from
 * an ExperimentConfig and the analytics reporter. Each get() resolves the config provider before
 * the reporter provider and passes both to the module.
 */
package com.yandex.messaging.sdk;

import experiments.ExperimentConfig;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.ReaderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsProvider implements Factory<ReaderViewModel> {
    private final Provider<ExperimentConfig> configProvider;
    private final Provider<AppMetricaReporter> reporterProvider;

    private SettingsProvider(Provider<ExperimentConfig> provider, Provider<AppMetricaReporter> provider2) {
        configProvider = provider;
        reporterProvider = provider2;
    }

    public static SettingsProvider create(Provider<ExperimentConfig> provider, Provider<AppMetricaReporter> provider2) {
        return new SettingsProvider(provider, provider2);
    }

    public static ReaderViewModel provideSettingsService(ExperimentConfig experimentConfig, AppMetricaReporter appMetricaReporter) {
        // Both inputs are fetched anew on each call, and a null result throws instead of being
        // injected, so consumers always receive a non-null ReaderViewModel from this factory.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideSessionTracker(experimentConfig, appMetricaReporter));
    }

    @Override
    public ReaderViewModel get() {
        return provideSettingsService(configProvider.get(), reporterProvider.get());
    }
}
