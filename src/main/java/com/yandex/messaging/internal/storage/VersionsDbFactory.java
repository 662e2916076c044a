/*
 * Supplies a VersionsDao through DatabaseModule.provideVersionsDao, fed with the AppDatabase
 * fetched from the provider on each get() call.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.versions.VersionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VersionsDbFactory implements Factory<VersionsDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private VersionsDbFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Guarded by checkNotNullFromProvides: the module must return non-null or this throws
     * NullPointerException.
     */
    public static VersionsDao provideVersions(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideVersionsDao(db));
    }

    /**
     * Stores the module and provider unresolved; no database access happens until get().
     */
    public static VersionsDbFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new VersionsDbFactory(module, dbProvider);
    }

    @Override
    public VersionsDao get() {
        return provideVersions(module, dbProvider.get());
    }
}
