/*
 * Creates a new UserInfoRepository on each get() from a ChatSourceFailAction, a MessageStore and
 * an AppDatabase pulled from three providers, passing them in that order through the static helper
 * to the constructor.
 */
package app.di.factories3;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.MessageStore;
import com.yandex.messaging.internal.authorized.ChatSourceFailAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatabaseSyncFactory implements Factory {
    /**
     * syncProvider must yield ChatSourceFailAction, messageStoreProvider MessageStore and
     * databaseProvider AppDatabase; any mismatch fails the casts in get() with ClassCastException.
     */
    private final Provider syncProvider;

    private final Provider messageStoreProvider;

    private final Provider databaseProvider;

    private DatabaseSyncFactory(Provider provider, Provider provider2, Provider provider3) {
        this.syncProvider = provider;
        this.messageStoreProvider = provider2;
        this.databaseProvider = provider3;
    }

    public static DatabaseSyncFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new DatabaseSyncFactory(provider, provider2, provider3);
    }

    public static UserInfoRepository newDatabaseSync(ChatSourceFailAction sync, MessageStore chatDataSourceProvider, AppDatabase repoProvider) {
        return new UserInfoRepository(sync, chatDataSourceProvider, repoProvider);
    }

    @Override
    public UserInfoRepository get() {
        return newDatabaseSync((ChatSourceFailAction) this.syncProvider.get(), (MessageStore) this.messageStoreProvider.get(), (AppDatabase) this.databaseProvider.get());
    }
}
