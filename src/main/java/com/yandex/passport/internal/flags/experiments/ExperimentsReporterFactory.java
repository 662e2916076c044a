/*
 * Turns a ReasonReporter from its provider into a new ExperimentsReporter2 on every get(). The
 * static newInstance skips the provider for callers that already have a ReasonReporter.
 */
package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.internal.report.reporters.ReasonReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentsReporterFactory implements Factory<ExperimentsReporter2> {
    /**
     * get() casts its value to ReasonReporter and throws ClassCastException for any other type.
     */
    private final Provider reporterProvider;

    public ExperimentsReporterFactory(Provider provider) {
        reporterProvider = provider;
    }

    public static ExperimentsReporterFactory create(Provider provider) {
        return new ExperimentsReporterFactory(provider);
    }

    public static ExperimentsReporter2 newInstance(ReasonReporter reasonReporter) {
        return new ExperimentsReporter2(reasonReporter);
    }

    @Override
    public ExperimentsReporter2 get() {
        return newInstance((ReasonReporter) reporterProvider.get());
    }
}
