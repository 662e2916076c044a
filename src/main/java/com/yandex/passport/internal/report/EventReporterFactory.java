/*
 * Dagger factory that assembles a MetricaReporter from four injected dependencies: an Android
 * Context, a CommonParamsProvider, an IReporterYandex and AnalyticsParams. Callers can use the
 * static create to build the factory, or newInstance to build a reporter directly from ready
 * objects without any providers.
 */
package com.yandex.passport.internal.report;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticsParams;

import dagger.internal.Factory;

import io.appmetrica.analytics.IReporterYandex;

import javax.inject.Provider;

public final class EventReporterFactory implements Factory<MetricaReporter> {
    private final Provider<AnalyticsParams> configProvider;
    private final Provider<Context> contextProvider;
    private final Provider<IReporterYandex> reporterProvider;
    private final Provider<CommonParamsProvider> sourceProvider;

    /**
     * The parameters come in the order context, common params, reporter, analytics params. create
     * and newInstance use the same order, so reordering one of them means reordering all of them.
     */
    public EventReporterFactory(Provider<Context> provider, Provider<CommonParamsProvider> provider2, Provider<IReporterYandex> provider3, Provider<AnalyticsParams> provider4) {
        this.contextProvider = provider;
        this.sourceProvider = provider2;
        this.reporterProvider = provider3;
        this.configProvider = provider4;
    }

    public static EventReporterFactory create(Provider<Context> provider, Provider<CommonParamsProvider> provider2, Provider<IReporterYandex> provider3, Provider<AnalyticsParams> provider4) {
        return new EventReporterFactory(provider, provider2, provider3, provider4);
    }

    public static MetricaReporter newInstance(Context context, CommonParamsProvider commonParamsProvider, IReporterYandex iReporterYandex, AnalyticsParams analyticsParams) {
        return new MetricaReporter(context, commonParamsProvider, iReporterYandex, analyticsParams);
    }

    @Override
    public MetricaReporter get() {
        // Each call resolves all four providers in constructor order and builds a new
        // MetricaReporter. Nothing is memoised here, so any scoping has to come from the
        // providers.
        return newInstance(this.contextProvider.get(), this.sourceProvider.get(), this.reporterProvider.get(), this.configProvider.get());
    }
}
