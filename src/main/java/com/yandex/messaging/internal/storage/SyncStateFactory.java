/*
 * Supplies a ChatPreferenceSource from DatabaseModule.provideSnapshotDao, using the AppDatabase
 * that get() fetches from its provider; each call repeats the fetch and the module call.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;

import moderation.storage.ChatPreferenceSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SyncStateFactory implements Factory<ChatPreferenceSource> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private SyncStateFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * checkNotNullFromProvides converts a null module result into NullPointerException, so this
     * never returns null.
     */
    public static ChatPreferenceSource provideSyncState(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideSnapshotDao(db));
    }

    public static SyncStateFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new SyncStateFactory(module, dbProvider);
    }

    @Override
    public ChatPreferenceSource get() {
        // The module is fixed at construction; only the database comes from the provider.
        return provideSyncState(module, dbProvider.get());
    }
}
