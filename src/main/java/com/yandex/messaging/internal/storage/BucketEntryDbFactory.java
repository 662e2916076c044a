/*
 * Builds a ChatMutingsDao for injection from the AppDatabase provider and the DatabaseModule,
 * whose provideBucketIndexDao method does the actual creation. Each get() repeats the whole
 * lookup, so any reuse depends on the module or the database provider.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.bucket.ChatMutingsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BucketEntryDbFactory implements Factory<ChatMutingsDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private BucketEntryDbFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Rejects a null result from the module with a NullPointerException.
     */
    public static ChatMutingsDao provideBucketEntry(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideBucketIndexDao(db));
    }

    public static BucketEntryDbFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new BucketEntryDbFactory(module, dbProvider);
    }

    @Override
    public ChatMutingsDao get() {
        return provideBucketEntry(module, dbProvider.get());
    }
}
