/*
 * Makes PersonalMentionsRepository objects for Dagger from a persistent chat, the app database and
 * an Android Looper. The three providers are held from create onward and resolved afresh on each
 * get, which builds a new repository.
 */
package app.chat;

import android.os.Looper;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LooperFactory implements Factory<PersonalMentionsRepository> {
    private final Provider<PersistentChat> persistentChatProvider;
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<Looper> looperProvider;

    private LooperFactory(Provider<PersistentChat> persistentChatProvider, Provider<AppDatabase> appDatabaseProvider, Provider<Looper> looperProvider) {
        this.persistentChatProvider = persistentChatProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.looperProvider = looperProvider;
    }

    @Override // javax.inject.Provider
    public PersonalMentionsRepository get() {
        // Resolution order is chat, database, looper, the same as the repository constructor;
        // StorageFactory in this package takes a PersonalMentionsRepository, so it can be fed by
        // this factory.
        return newInstance(persistentChatProvider.get(), appDatabaseProvider.get(), looperProvider.get());
    }

    public static LooperFactory create(Provider<PersistentChat> persistentChatProvider, Provider<AppDatabase> appDatabaseProvider, Provider<Looper> looperProvider) {
        return new LooperFactory(persistentChatProvider, appDatabaseProvider, looperProvider);
    }

    /**
     * Builds a repository from ready values, bypassing providers.
     */
    public static PersonalMentionsRepository newInstance(PersistentChat persistentChatProvider, AppDatabase appDatabaseProvider, Looper looperProvider) {
        return new PersonalMentionsRepository(persistentChatProvider, appDatabaseProvider, looperProvider);
    }
}
