/*
 * Dagger factory for BadgesReporter, whose only dependency is an EventReporter. get() resolves
 * that provider each time it runs and builds a new reporter, and create() just stores the
 * provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareReporterFactory implements Factory<BadgesReporter> {
    private final Provider<EventReporter> reporterProvider;

    public ShareReporterFactory(Provider<EventReporter> provider) {
        this.reporterProvider = provider;
    }

    /**
     * Every call resolves the provider again and returns a separate BadgesReporter.
     */
    @Override // javax.inject.Provider
    public BadgesReporter get() {
        return new BadgesReporter(this.reporterProvider.get());
    }

    public static ShareReporterFactory create(Provider<EventReporter> provider) {
        return new ShareReporterFactory(provider);
    }

    /**
     * Accepts an EventReporter already resolved, so no provider lookup occurs.
     */
    public static BadgesReporter newInstance(EventReporter eventReporter) {
        return new BadgesReporter(eventReporter);
    }
}
