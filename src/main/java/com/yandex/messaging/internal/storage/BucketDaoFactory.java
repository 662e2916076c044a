/*
 * Supplies a UserVersionsStore by handing the AppDatabase from its provider to
 * DatabaseModule.provideBucketQueueDao. No instance is cached here: every get() call asks the
 * provider and the module again.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.bucket.UserVersionsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BucketDaoFactory implements Factory<UserVersionsStore> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private BucketDaoFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static BucketDaoFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new BucketDaoFactory(module, dbProvider);
    }

    /**
     * Checked through Preconditions, so a null from the module method becomes a
     * NullPointerException instead of an injected null.
     */
    public static UserVersionsStore provideBucketDao(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideBucketQueueDao(db));
    }

    @Override
    public UserVersionsStore get() {
        return provideBucketDao(module, dbProvider.get());
    }
}
