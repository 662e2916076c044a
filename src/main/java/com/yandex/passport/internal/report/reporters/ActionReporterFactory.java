/*
 * Dagger factory for ActionReporter, whose only dependency is an EventReporter. get() resolves
 * that provider and constructs a new reporter each time, and create() just stores the provider.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionReporterFactory implements Factory<ActionReporter> {
    private final Provider<EventReporter> reporterProvider;

    public ActionReporterFactory(Provider<EventReporter> provider) {
        this.reporterProvider = provider;
    }

    /**
     * Each call resolves the provider again and returns a distinct ActionReporter instance.
     */
    @Override // javax.inject.Provider
    public ActionReporter get() {
        return new ActionReporter(this.reporterProvider.get());
    }

    public static ActionReporterFactory create(Provider<EventReporter> provider) {
        return new ActionReporterFactory(provider);
    }

    /**
     * Takes an EventReporter the caller already holds, so no provider lookup occurs.
     */
    public static ActionReporter newInstance(EventReporter eventReporter) {
        return new ActionReporter(eventReporter);
    }
}
