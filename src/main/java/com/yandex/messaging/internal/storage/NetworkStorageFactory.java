/*
 * Builds NetworkStorage objects from four providers. Nothing is resolved when the factory is
 * created; each get() asks every provider once, in the order net, messenger, authorized, executor,
 * and passes the results straight to the constructor, giving a new NetworkStorage per call.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.internal.ChatStorageStats;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.net.MessagingApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.concurrent.Executor;

public final class NetworkStorageFactory implements Factory<NetworkStorage> {
    private final Provider<MessagingApi> netProvider;
    private final Provider<ChatStorageStats> messengerProvider;
    private final Provider<UserComponentScheduler> authorizedProvider;
    /**
     * Its Executor is passed through unchanged as the executor argument of the constructor.
     */
    private final Provider<Executor> executorProvider;

    private NetworkStorageFactory(Provider<MessagingApi> netProvider, Provider<ChatStorageStats> messengerProvider, Provider<UserComponentScheduler> authorizedProvider, Provider<Executor> executorProvider) {
        this.netProvider = netProvider;
        this.messengerProvider = messengerProvider;
        this.authorizedProvider = authorizedProvider;
        this.executorProvider = executorProvider;
    }

    public static NetworkStorageFactory create(Provider<MessagingApi> netProvider, Provider<ChatStorageStats> messengerProvider, Provider<UserComponentScheduler> authorizedProvider, Provider<Executor> executorProvider) {
        return new NetworkStorageFactory(netProvider, messengerProvider, authorizedProvider, executorProvider);
    }

    /**
     * Argument order follows the NetworkStorage constructor, which is package-private and
     * therefore reachable from this same package.
     */
    public static NetworkStorage newInstance(MessagingApi net, ChatStorageStats messenger, UserComponentScheduler authorized, Executor executor) {
        return new NetworkStorage(net, messenger, authorized, executor);
    }

    @Override
    public NetworkStorage get() {
        // Resolution happens here, on the thread that calls get().
        return newInstance(this.netProvider.get(), this.messengerProvider.get(), this.authorizedProvider.get(), this.executorProvider.get());
    }
}
