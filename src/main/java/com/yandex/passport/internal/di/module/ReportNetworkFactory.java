/*
 * Produces an EntryListSource from a CommonParamsProvider via the module's bindCoreReporter. get()
 * resolves that provider's value on every call and delegates to the static provideReportNetwork,
 * which does not let a null result through.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.data.network.core.EntryListSource;
import com.yandex.passport.internal.report.CommonParamsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportNetworkFactory implements Factory<EntryListSource> {
    private final NetworkModule module;
    private final Provider<CommonParamsProvider> reporterProvider;

    public ReportNetworkFactory(NetworkModule module, Provider<CommonParamsProvider> reporterProvider) {
        this.module = module;
        this.reporterProvider = reporterProvider;
    }

    @Override // javax.inject.Provider
    public EntryListSource get() {
        // The CommonParamsProvider is requested anew on each call before the module is invoked.
        return provideReportNetwork(this.module, this.reporterProvider.get());
    }

    public static ReportNetworkFactory create(NetworkModule module, Provider<CommonParamsProvider> reporterProvider) {
        return new ReportNetworkFactory(module, reporterProvider);
    }

    /**
     * Static form for an already-resolved CommonParamsProvider; checkNotNullFromProvides throws a
     * NullPointerException on null.
     */
    public static EntryListSource provideReportNetwork(NetworkModule module, CommonParamsProvider reporter) {
        return Preconditions.checkNotNullFromProvides(module.bindCoreReporter(reporter));
    }
}
