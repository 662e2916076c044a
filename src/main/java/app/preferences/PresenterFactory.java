/*
 * Builds a UserDataSyncer from four providers: UserComponentManager, CoroutineDispatchers,
 * ProfileActionRunner and NetworkClient. get draws one value from each provider and passes them
 * through newInstance to the constructor, so each call yields a new syncer. newInstance also lets
 * callers supply the values directly.
 */
package app.preferences;

import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.net.NetworkClient;

import app.factories.CoroutineDispatchers;
import app.folders3.ProfileActionRunner;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory<UserDataSyncer> {
    /**
     * Field names do not describe their types: authorizedProvider gives the UserComponentManager,
     * messageStoreProvider the CoroutineDispatchers, botProvider the ProfileActionRunner and
     * netClientProvider the NetworkClient.
     */
    private final Provider<UserComponentManager> authorizedProvider;
    private final Provider<CoroutineDispatchers> messageStoreProvider;
    private final Provider<ProfileActionRunner> botProvider;
    private final Provider<NetworkClient> netClientProvider;

    private PresenterFactory(Provider<UserComponentManager> authorizedProvider,
            Provider<CoroutineDispatchers> messageStoreProvider, Provider<ProfileActionRunner> botProvider,
            Provider<NetworkClient> netClientProvider) {
        this.authorizedProvider = authorizedProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.botProvider = botProvider;
        this.netClientProvider = netClientProvider;
    }

    public static PresenterFactory create(Provider<UserComponentManager> authorizedProvider,
            Provider<CoroutineDispatchers> messageStoreProvider, Provider<ProfileActionRunner> botProvider,
            Provider<NetworkClient> netClientProvider) {
        return new PresenterFactory(authorizedProvider, messageStoreProvider, botProvider, netClientProvider);
    }

    public static UserDataSyncer newInstance(UserComponentManager userComponentManager, CoroutineDispatchers coroutineDispatchers, ProfileActionRunner profileActionRunner, NetworkClient networkClient) {
        return new UserDataSyncer(userComponentManager, coroutineDispatchers, profileActionRunner, networkClient);
    }

    @Override
    public UserDataSyncer get() {
        // Arguments follow the constructor's parameter order, and each provider is queried once
        // per call in that order.
        return newInstance(authorizedProvider.get(), messageStoreProvider.get(), botProvider.get(), netClientProvider.get());
    }
}
