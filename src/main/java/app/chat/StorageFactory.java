/*
 * Creates IncomingMentionHandler objects for Dagger from five dependencies: a persistent chat, a
 * PersonalMentionsRepository, user credentials, the cache storage and the app database. The
 * persistent chat and app database are also inputs of the repository built by LooperFactory in
 * this package, so when both are wired together a handler may share those two with its repository,
 * depending on provider scoping. Every get resolves all five providers in field order and
 * constructs a new handler.
 */
package app.chat;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.UserCredentials2;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageFactory implements Factory<IncomingMentionHandler> {
    private final Provider<PersistentChat> dbProvider;
    private final Provider<PersonalMentionsRepository> sessionProvider;
    private final Provider<UserCredentials2> messageProvider;
    private final Provider<MessengerCacheStorage> cursorProvider;
    private final Provider<AppDatabase> dbHelperProvider;

    private StorageFactory(Provider<PersistentChat> dbProvider, Provider<PersonalMentionsRepository> sessionProvider, Provider<UserCredentials2> messageProvider, Provider<MessengerCacheStorage> cursorProvider, Provider<AppDatabase> dbHelperProvider) {
        this.dbProvider = dbProvider;
        this.sessionProvider = sessionProvider;
        this.messageProvider = messageProvider;
        this.cursorProvider = cursorProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override // javax.inject.Provider
    public IncomingMentionHandler get() {
        // Provider calls run left to right; a failure in any of them leaves later providers
        // unresolved and no handler built.
        return newInstance(dbProvider.get(), sessionProvider.get(), messageProvider.get(), cursorProvider.get(), dbHelperProvider.get());
    }

    public static StorageFactory create(Provider<PersistentChat> dbProvider, Provider<PersonalMentionsRepository> sessionProvider, Provider<UserCredentials2> messageProvider, Provider<MessengerCacheStorage> cursorProvider, Provider<AppDatabase> dbHelperProvider) {
        return new StorageFactory(dbProvider, sessionProvider, messageProvider, cursorProvider, dbHelperProvider);
    }

    /**
     * Forwards the five arguments unchanged to the constructor.
     */
    public static IncomingMentionHandler newInstance(PersistentChat dbProvider, PersonalMentionsRepository sessionProvider, UserCredentials2 messageProvider, MessengerCacheStorage cursorProvider, AppDatabase dbHelperProvider) {
        return new IncomingMentionHandler(dbProvider, sessionProvider, messageProvider, cursorProvider, dbHelperProvider);
    }
}
