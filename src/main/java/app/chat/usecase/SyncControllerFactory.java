/*
 * Dagger factory for ChatSettingsByInviteUseCase, fed by dispatchers, a UserComponentManager and a
 * RequestStore. The fields are declared in a different order, but the constructor, create, get and
 * newInstance all take the dispatchers first, then the component manager, then the store.
 */
package app.chat.usecase;

import com.yandex.messaging.internal.authorized.UserComponentManager;

import app.factories.CoroutineDispatchers;

import request.RequestStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncControllerFactory implements Factory<ChatSettingsByInviteUseCase> {
    private final Provider<UserComponentManager> connectionProvider;
    private final Provider<RequestStore> storeProvider;
    private final Provider<CoroutineDispatchers> settingsProvider;

    private SyncControllerFactory(Provider<CoroutineDispatchers> settingsProvider, Provider<UserComponentManager> connectionProvider, Provider<RequestStore> storeProvider) {
        this.settingsProvider = settingsProvider;
        this.connectionProvider = connectionProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public ChatSettingsByInviteUseCase get() {
        // The providers are resolved left to right on each call. This factory stores no result, so
        // whether two calls share dependencies depends on the providers.
        return newInstance(this.settingsProvider.get(), this.connectionProvider.get(), this.storeProvider.get());
    }

    public static SyncControllerFactory create(Provider<CoroutineDispatchers> settingsProvider, Provider<UserComponentManager> connectionProvider, Provider<RequestStore> storeProvider) {
        return new SyncControllerFactory(settingsProvider, connectionProvider, storeProvider);
    }

    public static ChatSettingsByInviteUseCase newInstance(CoroutineDispatchers settings, UserComponentManager connection, RequestStore store) {
        return new ChatSettingsByInviteUseCase(settings, connection, store);
    }
}
