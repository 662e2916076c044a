/*
 * Dagger factory for TrackEventReporter, which needs only an EventReporter. get() resolves that
 * provider on each call and constructs a new reporter, and create() only wraps the provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsReporterFactory implements Factory<TrackEventReporter> {
    private final Provider<EventReporter> reporterProvider;

    public SmsReporterFactory(Provider<EventReporter> provider) {
        this.reporterProvider = provider;
    }

    /**
     * Each call performs a fresh provider lookup and returns a distinct TrackEventReporter.
     */
    @Override // javax.inject.Provider
    public TrackEventReporter get() {
        return new TrackEventReporter(this.reporterProvider.get());
    }

    public static SmsReporterFactory create(Provider<EventReporter> provider) {
        return new SmsReporterFactory(provider);
    }

    /**
     * Builds the reporter from an EventReporter the caller already holds, skipping the provider.
     */
    public static TrackEventReporter newInstance(EventReporter eventReporter) {
        return new TrackEventReporter(eventReporter);
    }
}
