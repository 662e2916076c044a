/*
 * Produces EvsaNixApi instances for a Dagger graph by delegating to
 * AdminsSearchManager.createEvsaNixApi with a merchant, payer, context, environment config,
 * EvsaNix config and event reporter. An instance holds providers and resolves them on get(), while
 * the static provideEvsaNixApi takes values already in hand; both paths end in the same
 * null-checked call.
 */
package com.yandex.payment.evsanix.di;

import android.content.Context;

import com.yandex.payment.evsanix.api.EvsaNixApi;
import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.xplat.payment.sdk.EventReporter;

import config.EvsaNixConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for EvsaNixApi; it holds providers rather than values, so every get() resolves
 * each dependency afresh and builds a new EvsaNixApi each time.
 */
public final class EvsaNixApiFactory implements Factory<EvsaNixApi> {
    /**
     * The object whose createEvsaNixApi builds the API; it is held directly, not through a
     * Provider, so the same instance serves every get().
     */
    private final AdminsSearchManager component;
    private final Provider<Context> contextProvider;
    private final Provider<Merchant> merchantProvider;
    private final Provider<Payer> payerProvider;
    private final Provider<com.yandex.payment.sdk.core.utils.EnvironmentConfig> utilsProvider;
    private final Provider<EvsaNixConfig> configProvider;
    private final Provider<EventReporter> eventReporterProvider;

    /**
     * Parameters map by position: provider is the merchant, provider2 the payer, provider3 the
     * context, provider4 the environment config, provider5 the EvsaNix config and provider6 the
     * event reporter.
     */
    public EvsaNixApiFactory(AdminsSearchManager adminsSearchManager, Provider<Merchant> provider, Provider<Payer> provider2, Provider<Context> provider3, Provider<com.yandex.payment.sdk.core.utils.EnvironmentConfig> provider4, Provider<EvsaNixConfig> provider5, Provider<EventReporter> provider6) {
        this.component = adminsSearchManager;
        this.merchantProvider = provider;
        this.payerProvider = provider2;
        this.contextProvider = provider3;
        this.utilsProvider = provider4;
        this.configProvider = provider5;
        this.eventReporterProvider = provider6;
    }

    public static EvsaNixApiFactory create(AdminsSearchManager adminsSearchManager, Provider<Merchant> provider, Provider<Payer> provider2, Provider<Context> provider3, Provider<com.yandex.payment.sdk.core.utils.EnvironmentConfig> provider4, Provider<EvsaNixConfig> provider5, Provider<EventReporter> provider6) {
        return new EvsaNixApiFactory(adminsSearchManager, provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Static entry point so generated components can build the API from already-resolved values; a
     * null from createEvsaNixApi throws here instead of leaking into the graph.
     */
    public static EvsaNixApi provideEvsaNixApi(AdminsSearchManager adminsSearchManager, Merchant merchant, Payer payer, Context context, com.yandex.payment.sdk.core.utils.EnvironmentConfig environmentConfig, EvsaNixConfig evsaNixConfig, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(adminsSearchManager.createEvsaNixApi(merchant, payer, context, environmentConfig, evsaNixConfig, eventReporter));
    }

    @Override
    public EvsaNixApi get() {
        // Providers are read in argument order, merchant first and event reporter last, each once
        // per call; a provider that throws ends the call before createEvsaNixApi runs.
        return provideEvsaNixApi(this.component, this.merchantProvider.get(), this.payerProvider.get(), this.contextProvider.get(), this.utilsProvider.get(), this.configProvider.get(), this.eventReporterProvider.get());
    }
}
