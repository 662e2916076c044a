/*
 * Dagger factory for ReorderPinnedChatsAction, which combines a ProfileActionRunner, the
 * MessengerCacheStorage, a PinOrderCalculator, the UserComponentManager, a NetworkClient and
 * CoroutineDispatchers. create keeps all six providers; get reads them in that order and passes
 * the results to newInstance, which calls the action's constructor. PinOrderCalculator is the type
 * DefaultFactory in this package builds.
 */
package chat.pins;

import app.factories.CoroutineDispatchers;

import app.folders3.ProfileActionRunner;

import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.net.NetworkClient;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageStoreFactory implements Factory<ReorderPinnedChatsAction> {
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;
    private final Provider<NetworkClient> networkClientProvider;
    private final Provider<PinOrderCalculator> pinOrderCalculatorProvider;
    private final Provider<ProfileActionRunner> profileActionRunnerProvider;
    private final Provider<UserComponentManager> userComponentManagerProvider;

    /**
     * The six providers have six distinct types; parameters follow newInstance's order, while the
     * fields are grouped alphabetically and filled by matching type.
     */
    private MessageStoreFactory(Provider<ProfileActionRunner> provider, Provider<MessengerCacheStorage> provider2, Provider<PinOrderCalculator> provider3, Provider<UserComponentManager> provider4, Provider<NetworkClient> provider5, Provider<CoroutineDispatchers> provider6) {
        this.profileActionRunnerProvider = provider;
        this.messengerCacheStorageProvider = provider2;
        this.pinOrderCalculatorProvider = provider3;
        this.userComponentManagerProvider = provider4;
        this.networkClientProvider = provider5;
        this.coroutineDispatchersProvider = provider6;
    }

    public static MessageStoreFactory create(Provider<ProfileActionRunner> provider, Provider<MessengerCacheStorage> provider2, Provider<PinOrderCalculator> provider3, Provider<UserComponentManager> provider4, Provider<NetworkClient> provider5, Provider<CoroutineDispatchers> provider6) {
        return new MessageStoreFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static ReorderPinnedChatsAction newInstance(ProfileActionRunner profileActionRunner, MessengerCacheStorage messengerCacheStorage, PinOrderCalculator pinOrderCalculator, UserComponentManager userComponentManager, NetworkClient networkClient, CoroutineDispatchers coroutineDispatchers) {
        return new ReorderPinnedChatsAction(profileActionRunner, messengerCacheStorage, pinOrderCalculator, userComponentManager, networkClient, coroutineDispatchers);
    }

    /**
     * Every call creates a new action and calls get on all six providers, so its cost includes
     * whatever those providers do; nothing is kept between calls.
     */
    public ReorderPinnedChatsAction get() {
        return newInstance(this.profileActionRunnerProvider.get(), this.messengerCacheStorageProvider.get(), this.pinOrderCalculatorProvider.get(), this.userComponentManagerProvider.get(), this.networkClientProvider.get(), this.coroutineDispatchersProvider.get());
    }
}
