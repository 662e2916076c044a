/*
 * Builds ChatUpdateDispatcher instances for the dependency graph from a Looper, a
 * StorageChangeNotifier, a ChatSnapshotProvider and a ChatInfoRefresher. get() resolves all four
 * and constructs through newInstance(). The ChatUpdateDispatcher constructor registers the new
 * object with the StorageChangeNotifier, so every get() adds one more registered listener unless
 * the graph scopes the result.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.os.Looper;

import com.yandex.messaging.internal.authorized.ChatInfoRefresher;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatUpdateDispatcherFactory implements Factory<ChatUpdateDispatcher> {
    private final Provider<Looper> looperProvider;

    private final Provider<StorageChangeNotifier> storageNotifierProvider;

    private final Provider<ChatSnapshotProvider> chatSnapshotProviderProvider;

    private final Provider<ChatInfoRefresher> chatInfoRefresherProvider;

    private ChatUpdateDispatcherFactory(
            Provider<Looper> looperProvider,
            Provider<StorageChangeNotifier> storageNotifierProvider,
            Provider<ChatSnapshotProvider> chatSnapshotProviderProvider,
            Provider<ChatInfoRefresher> chatInfoRefresherProvider) {

        this.looperProvider = looperProvider;
        this.storageNotifierProvider = storageNotifierProvider;
        this.chatSnapshotProviderProvider = chatSnapshotProviderProvider;
        this.chatInfoRefresherProvider = chatInfoRefresherProvider;
    }

    @Override
    public ChatUpdateDispatcher get() {
        // Building the dispatcher also registers it with the notifier, so calling get() does more
        // than allocate an object.
        return newInstance(
                looperProvider.get(),
                storageNotifierProvider.get(),
                chatSnapshotProviderProvider.get(),
                chatInfoRefresherProvider.get());
    }

    /**
     * Stores the four providers without resolving any of them.
     */
    public static ChatUpdateDispatcherFactory create(
            Provider<Looper> looperProvider,
            Provider<StorageChangeNotifier> storageNotifierProvider,
            Provider<ChatSnapshotProvider> chatSnapshotProviderProvider,
            Provider<ChatInfoRefresher> chatInfoRefresherProvider) {
        return new ChatUpdateDispatcherFactory(
                looperProvider,
                storageNotifierProvider,
                chatSnapshotProviderProvider,
                chatInfoRefresherProvider);
    }

    /**
     * Direct path to the package-private constructor; the result registers with storageNotifier
     * here too.
     */
    public static ChatUpdateDispatcher newInstance(
            Looper looper,
            StorageChangeNotifier storageNotifier,
            ChatSnapshotProvider chatSnapshotProvider,
            ChatInfoRefresher chatInfoRefresher) {
        return new ChatUpdateDispatcher(
                looper, storageNotifier, chatSnapshotProvider, chatInfoRefresher);
    }
}
