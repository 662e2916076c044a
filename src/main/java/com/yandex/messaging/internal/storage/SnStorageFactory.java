/*
 * Supplies a ChatLastReadStore by passing the AppDatabase from its provider to
 * DatabaseModule.provideSnapshotsDao; the module and provider are the only state, and every get()
 * performs a new lookup.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;

import moderation.storage.ChatLastReadStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SnStorageFactory implements Factory<ChatLastReadStore> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private SnStorageFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static SnStorageFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new SnStorageFactory(module, dbProvider);
    }

    /**
     * NullPointerException is thrown here if the module yields null, so injection never receives
     * null.
     */
    public static ChatLastReadStore provideSnStorage(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideSnapshotsDao(db));
    }

    @Override
    public ChatLastReadStore get() {
        return provideSnStorage(module, dbProvider.get());
    }
}
