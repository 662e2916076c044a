/*
 * Dagger factory for UpdateFieldsRequest, which needs a Connection, a PersistentChat, the
 * MessengerCacheStorage and a PendingStarStore. create captures the four providers; get reads each
 * once and passes the values to newInstance, which is where this class calls the request's
 * constructor.
 */
package chat.messageops;

import app.alice.encoding.Connection;

import app.organization.PendingStarStore;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateFactory implements Factory<UpdateFieldsRequest> {
    private final Provider<MessengerCacheStorage> cacheStorageProvider;
    private final Provider<Connection> connectionProvider;
    private final Provider<PendingStarStore> pendingStarStoreProvider;
    private final Provider<PersistentChat> persistentChatProvider;

    /**
     * Unlike TaskFactory, the connection comes first here; the order follows the
     * UpdateFieldsRequest constructor call in newInstance.
     */
    private UpdateFactory(Provider<Connection> provider, Provider<PersistentChat> provider2, Provider<MessengerCacheStorage> provider3, Provider<PendingStarStore> provider4) {
        this.connectionProvider = provider;
        this.persistentChatProvider = provider2;
        this.cacheStorageProvider = provider3;
        this.pendingStarStoreProvider = provider4;
    }

    public static UpdateFactory create(Provider<Connection> provider, Provider<PersistentChat> provider2, Provider<MessengerCacheStorage> provider3, Provider<PendingStarStore> provider4) {
        return new UpdateFactory(provider, provider2, provider3, provider4);
    }

    public static UpdateFieldsRequest newInstance(Connection connection, PersistentChat persistentChat, MessengerCacheStorage messengerCacheStorage, PendingStarStore pendingStarStore) {
        return new UpdateFieldsRequest(connection, persistentChat, messengerCacheStorage, pendingStarStore);
    }

    /**
     * No instance is cached, so each call reads all four providers again and yields a separate
     * request object.
     */
    public UpdateFieldsRequest get() {
        return newInstance(this.connectionProvider.get(), this.persistentChatProvider.get(), this.cacheStorageProvider.get(), this.pendingStarStoreProvider.get());
    }
}
