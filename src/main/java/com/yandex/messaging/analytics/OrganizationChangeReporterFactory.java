/*
 * Dagger factory that creates a new OrganizationChangeReporter on each get from an
 * AppMetricaReporter and OrganizationPrefs read from the two providers given to create;
 * newInstance builds one directly without providers.
 */
package com.yandex.messaging.analytics;

import app.organization.OrganizationPrefs;
import com.yandex.messaging.AppMetricaReporter;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrganizationChangeReporterFactory implements Factory {
    private final Provider componentProvider;
    private final Provider organizationProvider;

    private OrganizationChangeReporterFactory(Provider provider, Provider provider2) {
        this.componentProvider = provider;
        this.organizationProvider = provider2;
    }

    public static OrganizationChangeReporterFactory create(Provider provider, Provider provider2) {
        return new OrganizationChangeReporterFactory(provider, provider2);
    }

    public static OrganizationChangeReporter newInstance(AppMetricaReporter appMetricaReporter, OrganizationPrefs organizationPrefs) {
        return new OrganizationChangeReporter(appMetricaReporter, organizationPrefs);
    }

    @Override
    public OrganizationChangeReporter get() {
        // Providers are read on every call, so each reporter gets whatever instances they return
        // at that moment; a provider of the wrong type fails here with ClassCastException.
        return newInstance((AppMetricaReporter) this.componentProvider.get(), (OrganizationPrefs) this.organizationProvider.get());
    }
}
