/*
 * Wraps an AppMetrica IReporterYandex into the AnalyticsReporter returned by
 * AppModule.provideMetricaWrapper. get() resolves the reporter provider and delegates to the
 * static provideAppMetricaReporter.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.appmetrica.analytics.IReporterYandex;

import javax.inject.Provider;

public final class AppMetricaReporterFactory implements Factory<AnalyticsReporter> {
    private final AppModule coreModule;
    private final Provider<IReporterYandex> appMetricaReporter;

    public AppMetricaReporterFactory(AppModule coreModule2, Provider<IReporterYandex> provider) {
        this.coreModule = coreModule2;
        this.appMetricaReporter = provider;
    }

    public static AppMetricaReporterFactory create(AppModule coreModule2, Provider<IReporterYandex> provider) {
        return new AppMetricaReporterFactory(coreModule2, provider);
    }

    public static AnalyticsReporter provideAppMetricaReporter(AppModule coreModule2, IReporterYandex appMetricaReporter2) {
        // If provideMetricaWrapper returns null, checkNotNullFromProvides throws instead of
        // passing null on.
        return Preconditions.checkNotNullFromProvides(
                coreModule2.provideMetricaWrapper(appMetricaReporter2));
    }

    @Override // javax.inject.Provider
    public AnalyticsReporter get() {
        // The IReporterYandex provider is consulted on every call, and the module wraps whatever
        // it returns.
        return provideAppMetricaReporter(this.coreModule, (IReporterYandex) this.appMetricaReporter.get());
    }
}
