/*
 * Dagger factory for PushReporter, whose single dependency is an EventReporter. get() resolves
 * that provider each time and builds a new reporter, and create() only stores it.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushReporterFactory implements Factory<PushReporter> {
    private final Provider<EventReporter> reporterProvider;

    public PushReporterFactory(Provider<EventReporter> provider) {
        this.reporterProvider = provider;
    }

    /**
     * Each call triggers a fresh provider lookup and returns a separate PushReporter.
     */
    @Override // javax.inject.Provider
    public PushReporter get() {
        return new PushReporter(this.reporterProvider.get());
    }

    public static PushReporterFactory create(Provider<EventReporter> provider) {
        return new PushReporterFactory(provider);
    }

    /**
     * Uses an EventReporter already in hand, skipping the provider.
     */
    public static PushReporter newInstance(EventReporter eventReporter) {
        return new PushReporter(eventReporter);
    }
}
