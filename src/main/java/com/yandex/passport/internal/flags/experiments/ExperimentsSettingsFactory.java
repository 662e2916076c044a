/*
 * Builds ExperimentsSettings from six collaborators: an ExperimentsRequest, an ExperimentsHolder,
 * an ExperimentsReporter2, a ReasonReporter, an AnalyticsHelper and a ResponseMapper. The
 * constructor keeps the six providers. Each get() reads all of them once in that order, casts the
 * values and hands them to newInstance, which calls the constructor directly. No instance is
 * cached here, so two get() calls give two ExperimentsSettings.
 */
package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.data.network.ExperimentsRequest;
import com.yandex.passport.internal.network.mappers.ResponseMapper;
import com.yandex.passport.internal.report.reporters.ReasonReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentsSettingsFactory implements Factory<ExperimentsSettings> {
    private final Provider analyticsProvider;
    private final Provider experimentsProvider;
    private final Provider experimentsReporterProvider;
    private final Provider mapperProvider;
    private final Provider networkConfigProvider;
    private final Provider reporterProvider;

    /**
     * Positions, not field names, set the roles: provider one (networkConfigProvider) becomes the
     * ExperimentsRequest, two the ExperimentsHolder, three the ExperimentsReporter2, four the
     * ReasonReporter, five the AnalyticsHelper and six the ResponseMapper.
     */
    public ExperimentsSettingsFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        networkConfigProvider = provider;
        experimentsProvider = provider2;
        experimentsReporterProvider = provider3;
        reporterProvider = provider4;
        analyticsProvider = provider5;
        mapperProvider = provider6;
    }

    public static ExperimentsSettingsFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new ExperimentsSettingsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static ExperimentsSettings newInstance(ExperimentsRequest experimentsRequest, ExperimentsHolder experimentsHolder, ExperimentsReporter2 experimentsReporter2, ReasonReporter reasonReporter, AnalyticsHelper analyticsHelper, ResponseMapper responseMapper) {
        return new ExperimentsSettings(experimentsRequest, experimentsHolder, experimentsReporter2, reasonReporter, analyticsHelper, responseMapper);
    }

    @Override
    public ExperimentsSettings get() {
        // Arguments are evaluated left to right, so a wrong type from an early provider throws
        // ClassCastException before the later providers are read.
        return newInstance((ExperimentsRequest) networkConfigProvider.get(), (ExperimentsHolder) experimentsProvider.get(), (ExperimentsReporter2) experimentsReporterProvider.get(), (ReasonReporter) reporterProvider.get(), (AnalyticsHelper) analyticsProvider.get(), (ResponseMapper) mapperProvider.get());
    }
}
