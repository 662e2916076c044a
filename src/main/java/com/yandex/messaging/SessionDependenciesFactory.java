/*
 * Dagger factory that produces a SupportUrlProvider from six dependencies: a Context, device info,
 * an identity provider, cache storage, the messenger environment and a remote flag experiment.
 * create() stores the six providers. get() resolves each provider and hands the values to
 * newInstance, which calls the constructor directly, so every get() builds a new
 * SupportUrlProvider with no caching.
 */
package com.yandex.messaging;

import android.content.Context;

import com.yandex.messaging.internal.net.DeviceInfoProvider;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import app.config.parsing.RemoteFlagExperiment;
import identity.IdentityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionDependenciesFactory implements Factory<SupportUrlProvider> {

    private final Provider<Context> contextProvider;

    /**
     * Supplies the DeviceInfoProvider, passed second to the SupportUrlProvider constructor.
     */
    private final Provider<DeviceInfoProvider> netClientProvider;

    /**
     * Supplies the IdentityProvider, passed third to the constructor.
     */
    private final Provider<IdentityProvider> chatServiceProvider;

    private final Provider<MessengerCacheStorage> storageProvider;

    private final Provider<MessengerEnvironment> environmentProvider;

    /**
     * Supplies the RemoteFlagExperiment, passed last to the constructor.
     */
    private final Provider<RemoteFlagExperiment> settingsProvider;

    /**
     * Each provider has a distinct type parameter, so swapping two arguments here or in create()
     * fails to compile rather than wiring the wrong dependency.
     */
    private SessionDependenciesFactory(Provider<Context> contextProvider, Provider<DeviceInfoProvider> netClientProvider, Provider<IdentityProvider> chatServiceProvider, Provider<MessengerCacheStorage> storageProvider, Provider<MessengerEnvironment> environmentProvider, Provider<RemoteFlagExperiment> settingsProvider) {
        this.contextProvider = contextProvider;
        this.netClientProvider = netClientProvider;
        this.chatServiceProvider = chatServiceProvider;
        this.storageProvider = storageProvider;
        this.environmentProvider = environmentProvider;
        this.settingsProvider = settingsProvider;
    }

    public static SessionDependenciesFactory create(Provider<Context> contextProvider, Provider<DeviceInfoProvider> netClientProvider, Provider<IdentityProvider> chatServiceProvider, Provider<MessengerCacheStorage> storageProvider, Provider<MessengerEnvironment> environmentProvider, Provider<RemoteFlagExperiment> settingsProvider) {
        return new SessionDependenciesFactory(contextProvider, netClientProvider, chatServiceProvider, storageProvider, environmentProvider, settingsProvider);
    }

    public static SupportUrlProvider newInstance(Context context, DeviceInfoProvider deviceInfoProvider, IdentityProvider identityProvider, MessengerCacheStorage messengerCacheStorage, MessengerEnvironment messengerEnvironment, RemoteFlagExperiment remoteFlagExperiment) {
        return new SupportUrlProvider(context, deviceInfoProvider, identityProvider, messengerCacheStorage, messengerEnvironment, remoteFlagExperiment);
    }

    @Override
    public SupportUrlProvider get() {
        // Every provider is called once per get() in parameter order; if one throws, the
        // constructor never runs.
        return newInstance(this.contextProvider.get(), this.netClientProvider.get(), this.chatServiceProvider.get(), this.storageProvider.get(), this.environmentProvider.get(), this.settingsProvider.get());
    }
}
