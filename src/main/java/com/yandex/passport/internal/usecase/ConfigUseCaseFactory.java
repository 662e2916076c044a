/*
 * Builds SaveLocationIdUseCase objects from a CoroutineDispatchers provider, a ConfigCoordinator
 * provider and a ClientConfig provider. get() resolves all three on each call and forwards them
 * through newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.config.ClientConfig;
import com.yandex.passport.internal.config.ConfigCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigUseCaseFactory implements Factory<SaveLocationIdUseCase> {
    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<ConfigCoordinator> configProvider;

    /**
     * Supplies the ClientConfig passed third, after the ConfigCoordinator.
     */
    private final Provider<ClientConfig> settingsProvider;

    public ConfigUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<ConfigCoordinator> provider2, Provider<ClientConfig> provider3) {
        this.dispatchers = provider;
        this.configProvider = provider2;
        this.settingsProvider = provider3;
    }

    public static ConfigUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<ConfigCoordinator> provider2, Provider<ClientConfig> provider3) {
        return new ConfigUseCaseFactory(provider, provider2, provider3);
    }

    /**
     * Constructs directly from supplied values with no provider involved, so callers outside
     * injection can build the same object.
     */
    public static SaveLocationIdUseCase newInstance(CoroutineDispatchers coroutineDispatchers, ConfigCoordinator configCoordinator, ClientConfig clientConfig) {
        return new SaveLocationIdUseCase(coroutineDispatchers, configCoordinator, clientConfig);
    }

    @Override
    public SaveLocationIdUseCase get() {
        // Returns a new SaveLocationIdUseCase per call; provider values are fetched each time
        // rather than cached here.
        return newInstance(this.dispatchers.get(), this.configProvider.get(), this.settingsProvider.get());
    }
}
