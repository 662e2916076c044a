/*
 * Supplies SuggestUsersRepository instances to Dagger. It takes four raw providers in create's
 * order: API, cache storage, coroutine dispatchers, then chat request manager. Each get() reads
 * all four at call time and builds a new repository through newInstance.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import app.factories.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageSenderFactory implements Factory {
    private final Provider chatRequestManagerProvider;

    private final Provider dispatchersProvider;

    private final Provider messagingApiProvider;

    private final Provider messengerCacheStorageProvider;

    /**
     * A provider in the wrong position compiles but throws ClassCastException in get().
     */
    private MessageSenderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.messagingApiProvider = provider;
        this.messengerCacheStorageProvider = provider2;
        this.dispatchersProvider = provider3;
        this.chatRequestManagerProvider = provider4;
    }

    public static MessageSenderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new MessageSenderFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Lets callers that already hold the dependencies build a repository directly, in the same
     * argument order.
     */
    public static SuggestUsersRepository newInstance(MessagingApi messagingApi, MessengerCacheStorage messengerCacheStorage, CoroutineDispatchers coroutineDispatchers, ChatRequestManager chatRequestManager) {
        return new SuggestUsersRepository(messagingApi, messengerCacheStorage, coroutineDispatchers, chatRequestManager);
    }

    @Override
    public SuggestUsersRepository get() {
        // The class caches nothing, so every get() yields a distinct repository.
        return newInstance((MessagingApi) this.messagingApiProvider.get(), (MessengerCacheStorage) this.messengerCacheStorageProvider.get(), (CoroutineDispatchers) this.dispatchersProvider.get(), (ChatRequestManager) this.chatRequestManagerProvider.get());
    }
}
