/*
 * Dagger factory that builds a ChatRightsConfigUseCase from three providers. create() stores the
 * providers. Each get() resolves all three and passes the values to newInstance, which calls the
 * use case constructor.
 */
package app.chat.usecase;

import com.yandex.messaging.internal.backendconfig.BackendConfigProvider;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackendConfigFactory implements Factory<ChatRightsConfigUseCase> {
    private final Provider<BackendConfigProvider> backendProvider;
    private final Provider<ChatInfoFlowUseCase> configProvider;
    private final Provider<CoroutineDispatchers> settingsProvider;

    /**
     * Takes the ChatInfoFlowUseCase provider first, then the BackendConfigProvider, then the
     * dispatchers. get() and newInstance keep this order, which matches the
     * ChatRightsConfigUseCase constructor.
     */
    private BackendConfigFactory(Provider<ChatInfoFlowUseCase> configProvider, Provider<BackendConfigProvider> backendProvider, Provider<CoroutineDispatchers> settingsProvider) {
        this.configProvider = configProvider;
        this.backendProvider = backendProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ChatRightsConfigUseCase get() {
        // Builds a new use case on every call; this factory keeps no instance between calls.
        return newInstance(this.configProvider.get(), this.backendProvider.get(), this.settingsProvider.get());
    }

    public static BackendConfigFactory create(Provider<ChatInfoFlowUseCase> configProvider, Provider<BackendConfigProvider> backendProvider, Provider<CoroutineDispatchers> settingsProvider) {
        return new BackendConfigFactory(configProvider, backendProvider, settingsProvider);
    }

    public static ChatRightsConfigUseCase newInstance(ChatInfoFlowUseCase config, BackendConfigProvider backend, CoroutineDispatchers settings) {
        return new ChatRightsConfigUseCase(config, backend, settings);
    }
}
