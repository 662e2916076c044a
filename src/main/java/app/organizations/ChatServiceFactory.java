/*
 * Assembles a MessageCacheFacade from cache storage, a change notifier, a lazily resolved
 * dependency and the messenger environment. On each get, three providers are read at once. The
 * third is wrapped with DoubleCheck.lazy, so its provider is called at most once, when the facade
 * first asks for it, and that Lazy then reuses the value.
 */
package app.organizations;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a MessageCacheFacade from four providers.
 */
public final class ChatServiceFactory implements Factory {
    private final Provider environmentProvider;
    /**
     * Never read directly: get wraps it in a new DoubleCheck Lazy on each call, so the value is
     * kept per facade and not shared across facades.
     */
    private final Provider lazyProvider;
    private final Provider storageProvider;
    private final Provider storeProvider;

    private ChatServiceFactory(Provider storageProvider, Provider storeProvider, Provider lazyProvider, Provider environmentProvider) {
        this.storageProvider = storageProvider;
        this.storeProvider = storeProvider;
        this.lazyProvider = lazyProvider;
        this.environmentProvider = environmentProvider;
    }

    public static ChatServiceFactory create(Provider storageProvider, Provider storeProvider, Provider lazyProvider, Provider environmentProvider) {
        return new ChatServiceFactory(storageProvider, storeProvider, lazyProvider, environmentProvider);
    }

    public static MessageCacheFacade newInstance(MessengerCacheStorage storage, StorageChangeNotifier store, Lazy lazy, MessengerEnvironment environment) {
        return new MessageCacheFacade(storage, store, lazy, environment);
    }

    @Override
    public MessageCacheFacade get() {
        // Arguments follow the facade constructor order: storage, notifier, lazy, then
        // environment.
        return newInstance((MessengerCacheStorage) this.storageProvider.get(), (StorageChangeNotifier) this.storeProvider.get(), DoubleCheck.lazy(this.lazyProvider), (MessengerEnvironment) this.environmentProvider.get());
    }
}
