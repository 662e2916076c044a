/*
 * Dagger factory that builds ExperimentReporter from an EventReporter provider and a FeatureFlags
 * provider. get() resolves both providers at call time and constructs a fresh reporter. create()
 * only stores the providers, and newInstance() accepts already resolved objects instead.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentReporterFactory implements Factory<ExperimentReporter> {
    private final Provider<EventReporter> reporterProvider;
    private final Provider<FeatureFlags> featuresProvider;

    public ExperimentReporterFactory(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        this.reporterProvider = provider;
        this.featuresProvider = provider2;
    }

    /**
     * Returns a distinct ExperimentReporter per call. The EventReporter is resolved before the
     * FeatureFlags, matching the constructor parameters.
     */
    @Override // javax.inject.Provider
    public ExperimentReporter get() {
        return new ExperimentReporter(this.reporterProvider.get(), this.featuresProvider.get());
    }

    public static ExperimentReporterFactory create(Provider<EventReporter> provider, Provider<FeatureFlags> provider2) {
        return new ExperimentReporterFactory(provider, provider2);
    }

    /**
     * Bypasses the providers, so the caller must supply both dependencies already resolved.
     */
    public static ExperimentReporter newInstance(EventReporter eventReporter, FeatureFlags featureFlags) {
        return new ExperimentReporter(eventReporter, featureFlags);
    }
}
