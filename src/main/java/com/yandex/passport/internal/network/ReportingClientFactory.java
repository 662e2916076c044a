/*
 * Dagger factory that builds a new ReportingClient around an EventReporter2 taken from its
 * provider on every get(); create allows direct construction.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.internal.report.EventReporter2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportingClientFactory implements Factory {
    private final Provider reporterProvider;

    public ReportingClientFactory(Provider provider) {
        this.reporterProvider = provider;
    }

    public static ReportingClientFactory newInstance(Provider provider) {
        return new ReportingClientFactory(provider);
    }

    public static ReportingClient create(EventReporter2 eventReporter2) {
        return new ReportingClient(eventReporter2);
    }

    @Override
    public ReportingClient get() {
        // The provider's value is cast unchecked to EventReporter2.
        return create((EventReporter2) this.reporterProvider.get());
    }
}
