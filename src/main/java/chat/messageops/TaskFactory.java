/*
 * Dagger factory for ClearHistoryRequest, built from a PersistentChat, a Connection and the
 * MessengerCacheStorage. create stores three providers; each get reads them in the order chat,
 * connection, storage and passes the values to newInstance, which calls the request's constructor.
 */
package chat.messageops;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import app.alice.encoding.Connection;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TaskFactory implements Factory<ClearHistoryRequest> {
    private final Provider<MessengerCacheStorage> cacheStorageProvider;
    private final Provider<Connection> connectionProvider;
    private final Provider<PersistentChat> persistentChatProvider;

    /**
     * Parameters come in the order chat, connection, storage, while the fields are declared in
     * another order; each assignment pairs them by type.
     */
    private TaskFactory(Provider<PersistentChat> provider, Provider<Connection> provider2, Provider<MessengerCacheStorage> provider3) {
        this.persistentChatProvider = provider;
        this.connectionProvider = provider2;
        this.cacheStorageProvider = provider3;
    }

    public static TaskFactory create(Provider<PersistentChat> provider, Provider<Connection> provider2, Provider<MessengerCacheStorage> provider3) {
        return new TaskFactory(provider, provider2, provider3);
    }

    public static ClearHistoryRequest newInstance(PersistentChat persistentChat, Connection connection, MessengerCacheStorage messengerCacheStorage) {
        return new ClearHistoryRequest(persistentChat, connection, messengerCacheStorage);
    }

    public ClearHistoryRequest get() {
        return newInstance(this.persistentChatProvider.get(), this.connectionProvider.get(), this.cacheStorageProvider.get());
    }
}
