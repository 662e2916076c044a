/*
 * Dagger factory that creates a new ExperimentsReporter on each get from an AppMetricaReporter and
 * an ExperimentList read from the two providers create stores; newInstance builds one directly.
 */
package com.yandex.messaging.analytics;

import app.chatlist.ExperimentList;
import com.yandex.messaging.AppMetricaReporter;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExperimentsReporterFactory implements Factory {
    private final Provider componentProvider;
    private final Provider experimentsProvider;

    private ExperimentsReporterFactory(Provider provider, Provider provider2) {
        this.componentProvider = provider;
        this.experimentsProvider = provider2;
    }

    public static ExperimentsReporterFactory create(Provider provider, Provider provider2) {
        return new ExperimentsReporterFactory(provider, provider2);
    }

    public static ExperimentsReporter newInstance(AppMetricaReporter appMetricaReporter, ExperimentList experimentList) {
        return new ExperimentsReporter(appMetricaReporter, experimentList);
    }

    @Override
    public ExperimentsReporter get() {
        // The first provider must yield an AppMetricaReporter and the second an ExperimentList;
        // the casts are unchecked and fail here with ClassCastException otherwise.
        return newInstance((AppMetricaReporter) this.componentProvider.get(), (ExperimentList) this.experimentsProvider.get());
    }
}
