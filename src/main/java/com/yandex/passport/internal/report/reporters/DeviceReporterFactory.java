/*
 * Dagger factory that builds DeviceReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers on each call and constructs a fresh reporter. create()
 * only stores the providers, and newInstance() builds the reporter from objects already in hand.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceReporterFactory implements Factory<DeviceReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public DeviceReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Creates a new DeviceReporter on every call. The EventReporter is resolved before the
     * FeatureFlags, in the same order as the constructor parameters.
     */
    @Override // javax.inject.Provider
    public DeviceReporter get() {
        return new DeviceReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static DeviceReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new DeviceReporterFactory(provider, provider2);
    }

    /**
     * Bypasses the providers and passes the given objects directly to the constructor.
     */
    public static DeviceReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new DeviceReporter(eventReporter, featureFlags);
    }
}
