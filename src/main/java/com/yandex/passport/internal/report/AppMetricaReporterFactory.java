/*
 * Dagger factory that wraps an IReporterYandex from the injected provider in an ExperimentData.
 */
package com.yandex.passport.internal.report;

import dagger.internal.Factory;

import io.appmetrica.analytics.IReporterYandex;

import javax.inject.Provider;

public final class AppMetricaReporterFactory implements Factory<ExperimentData> {
    private final Provider<IReporterYandex> reporterProvider;

    public AppMetricaReporterFactory(Provider<IReporterYandex> provider) {
        this.reporterProvider = provider;
    }

    public static AppMetricaReporterFactory create(Provider<IReporterYandex> provider) {
        return new AppMetricaReporterFactory(provider);
    }

    public static ExperimentData newInstance(IReporterYandex iReporterYandex) {
        return new ExperimentData(iReporterYandex);
    }

    @Override
    public ExperimentData get() {
        // Asks the provider for a reporter on every call and builds a new ExperimentData, so this
        // factory caches no instance.
        return newInstance(this.reporterProvider.get());
    }
}
