package com.yandex.messaging.internal.net.monitoring;

import app.report.ReportSender;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for NetworkStatsCollector that creates a new collector on each get call. Each
 * collector registers itself with the lifecycle dispatcher.
 */
public final class StatsCollectorFactory implements Factory {
    private final Provider authorizedProvider;
    private final Provider statsSinkProvider;

    private StatsCollectorFactory(Provider provider, Provider provider2) {
        // The first argument is the report sink and the second is the lifecycle dispatcher;
        // swapping them breaks the casts in get.
        this.statsSinkProvider = provider;
        this.authorizedProvider = provider2;
    }

    public static StatsCollectorFactory create(Provider provider, Provider provider2) {
        return new StatsCollectorFactory(provider, provider2);
    }

    public static NetworkStatsCollector provideStatsCollector(ReportSender reportSender, LifecycleDispatcher lifecycleDispatcher) {
        return new NetworkStatsCollector(reportSender, lifecycleDispatcher);
    }

    @Override
    public NetworkStatsCollector get() {
        return provideStatsCollector((ReportSender) this.statsSinkProvider.get(), (LifecycleDispatcher) this.authorizedProvider.get());
    }
}
