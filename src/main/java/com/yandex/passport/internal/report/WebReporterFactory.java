/*
 * Dagger factory that builds an EventReporter from an EventReporter2, a CommonParamsProvider and
 * FeatureFlags taken from injected providers. The static newInstance builds one directly from
 * ready objects.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.internal.features.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebReporterFactory implements Factory<EventReporter> {
    private final Provider<FeatureFlags> featuresProvider;
    private final Provider<EventReporter2> reporterProvider;
    private final Provider<CommonParamsProvider> sourceProvider;

    /**
     * Parameter order is reporter, common params, feature flags. It differs from the order in
     * which the fields are declared, so match by type, not by position, when editing.
     */
    public WebReporterFactory(Provider<EventReporter2> provider, Provider<CommonParamsProvider> provider2, Provider<FeatureFlags> provider3) {
        this.reporterProvider = provider;
        this.sourceProvider = provider2;
        this.featuresProvider = provider3;
    }

    public static WebReporterFactory create(Provider<EventReporter2> provider, Provider<CommonParamsProvider> provider2, Provider<FeatureFlags> provider3) {
        return new WebReporterFactory(provider, provider2, provider3);
    }

    public static EventReporter newInstance(EventReporter2 eventReporter2, CommonParamsProvider commonParamsProvider, FeatureFlags featureFlags) {
        return new EventReporter(eventReporter2, commonParamsProvider, featureFlags);
    }

    @Override
    public EventReporter get() {
        // Resolves the three providers on every call and returns a new EventReporter, so any reuse
        // depends on how the providers are scoped.
        return newInstance(this.reporterProvider.get(), this.sourceProvider.get(), this.featuresProvider.get());
    }
}
