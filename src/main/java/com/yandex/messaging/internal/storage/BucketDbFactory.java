/*
 * Produces a BucketVersionDao on demand: get() fetches the AppDatabase from its provider and
 * passes it with the module to provideBucket, which delegates to
 * DatabaseModule.provideBucketMetaDao.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.bucket.BucketVersionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BucketDbFactory implements Factory<BucketVersionDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private BucketDbFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * A null returned by the module fails fast here as a NullPointerException from
     * checkNotNullFromProvides, so callers never receive null.
     */
    public static BucketVersionDao provideBucket(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideBucketMetaDao(db));
    }

    public static BucketDbFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new BucketDbFactory(module, dbProvider);
    }

    @Override
    public BucketVersionDao get() {
        return provideBucket(module, dbProvider.get());
    }
}
