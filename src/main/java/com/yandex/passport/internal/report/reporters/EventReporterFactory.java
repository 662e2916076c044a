/*
 * Dagger factory that builds CommonEventReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers on each call and constructs a new reporter. create()
 * wraps the providers, and newInstance() builds the reporter from already resolved dependencies.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventReporterFactory implements Factory<CommonEventReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public EventReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Creates a new CommonEventReporter on every call. The EventReporter is resolved first, then
     * the FeatureFlags, following the constructor's parameter order.
     */
    @Override // javax.inject.Provider
    public CommonEventReporter get() {
        return new CommonEventReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static EventReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new EventReporterFactory(provider, provider2);
    }

    /**
     * No provider lookup happens here; the supplied objects go straight into the constructor.
     */
    public static CommonEventReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new CommonEventReporter(eventReporter, featureFlags);
    }
}
