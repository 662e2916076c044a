/*
 * Dagger factory for UpdateChatSettingsUseCase. On each get(), four of its five providers are
 * resolved at once. The untyped fifth is handed over as a Lazy, so its value is produced only when
 * the use case first asks for it. newInstance forwards its arguments in the use case constructor's
 * order.
 */
package app.chat.usecase;

import com.yandex.messaging.internal.authorized.UserComponentManager;

import app.factories.CoroutineDispatchers;
import app.factories.ScopeContexts;

import experiments.ExperimentConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LazyControllerFactory implements Factory<UpdateChatSettingsUseCase> {
    private final Provider<UserComponentManager> connectionProvider;
    private final Provider<ScopeContexts> chatProvider;
    private final Provider<ExperimentConfig> analyticsProvider;
    private final Provider lazyProvider;
    private final Provider<CoroutineDispatchers> settingsProvider;

    /**
     * The fourth argument, the ExperimentConfig provider, is stored in analyticsProvider, and the
     * raw fifth provider is stored in lazyProvider. get() depends on this mapping, so keep it when
     * reordering parameters.
     */
    private LazyControllerFactory(Provider<ScopeContexts> chatProvider, Provider<CoroutineDispatchers> settingsProvider, Provider<UserComponentManager> connectionProvider, Provider<ExperimentConfig> lazyProvider, Provider analyticsProvider) {
        this.chatProvider = chatProvider;
        this.settingsProvider = settingsProvider;
        this.connectionProvider = connectionProvider;
        this.analyticsProvider = lazyProvider;
        this.lazyProvider = analyticsProvider;
    }

    @Override
    public UpdateChatSettingsUseCase get() {
        // DoubleCheck.lazy wraps the fifth provider so that it is resolved on first use of the
        // Lazy and that value is then reused, rather than being resolved when the use case is
        // built.
        return newInstance(this.chatProvider.get(), this.settingsProvider.get(), this.connectionProvider.get(), this.analyticsProvider.get(), DoubleCheck.lazy(this.lazyProvider));
    }

    public static LazyControllerFactory create(Provider<ScopeContexts> chatProvider, Provider<CoroutineDispatchers> settingsProvider, Provider<UserComponentManager> connectionProvider, Provider<ExperimentConfig> lazyProvider, Provider analyticsProvider) {
        return new LazyControllerFactory(chatProvider, settingsProvider, connectionProvider, lazyProvider, analyticsProvider);
    }

    public static UpdateChatSettingsUseCase newInstance(ScopeContexts chat, CoroutineDispatchers settings, UserComponentManager connection, ExperimentConfig lazy, Lazy analytics) {
        return new UpdateChatSettingsUseCase(chat, settings, connection, lazy, analytics);
    }
}
