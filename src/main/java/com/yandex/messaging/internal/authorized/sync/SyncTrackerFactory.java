/*
 * Dagger factory that builds DeepMessageSync. get wraps the first provider in DoubleCheck.lazy and
 * resolves the other three right away. The provider named storageProvider supplies a
 * MessagesPrefetcher, and loggerProvider supplies an AppMetricaReporter. Each get call returns a
 * new instance.
 */
package com.yandex.messaging.internal.authorized.sync;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.ChatRequestManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncTrackerFactory implements Factory<DeepMessageSync> {
    private final Provider lazyProvider;

    private final Provider chatRepositoryProvider;

    private final Provider storageProvider;

    private final Provider loggerProvider;

    private SyncTrackerFactory(Provider lazyProvider, Provider chatRepositoryProvider,
            Provider storageProvider, Provider loggerProvider) {
        this.lazyProvider = lazyProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Returns a factory that creates {@link com.yandex.messaging.internal.authorized.sync.DeepMessageSync} instances.
     */
    public static SyncTrackerFactory create(Provider lazyProvider,
            Provider chatRepositoryProvider, Provider storageProvider,
            Provider loggerProvider) {
        return new SyncTrackerFactory(lazyProvider, chatRepositoryProvider, storageProvider, loggerProvider);
    }

    public static DeepMessageSync newInstance(Lazy lazy, ChatRequestManager chatRequestManager,
            MessagesPrefetcher messagesPrefetcher, AppMetricaReporter appMetricaReporter) {
        return new DeepMessageSync(lazy, chatRequestManager, messagesPrefetcher, appMetricaReporter);
    }

    @Override
    public DeepMessageSync get() {
        // The casts depend on the provider order given to create. A mismatched provider fails here
        // with a ClassCastException, not at creation time.
        return newInstance(DoubleCheck.lazy(lazyProvider), (ChatRequestManager) chatRepositoryProvider.get(), (MessagesPrefetcher) storageProvider.get(), (AppMetricaReporter) loggerProvider.get());
    }
}
