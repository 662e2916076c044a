/*
 * Provides a FolderDao by giving DatabaseModule.provideFoldersDao the AppDatabase resolved from
 * the provider when get() is called; a fresh lookup happens on each call.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.folders.FolderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FoldersDbFactory implements Factory<FolderDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private FoldersDbFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static FoldersDbFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new FoldersDbFactory(module, dbProvider);
    }

    /**
     * A null from the module is not propagated: checkNotNullFromProvides throws
     * NullPointerException instead.
     */
    public static FolderDao provideFolders(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideFoldersDao(db));
    }

    @Override
    public FolderDao get() {
        // Database resolution is deferred until this point.
        return provideFolders(module, dbProvider.get());
    }
}
