/*
 * Produces the SqliteStatement binding from DatabaseModule.provideSqliteDao and the AppDatabase
 * resolved on each get(); it is the same type QueryFactory needs for its tracker.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.sqlite.SqliteStatement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SqliteFactory implements Factory<SqliteStatement> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private SqliteFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static SqliteFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new SqliteFactory(module, dbProvider);
    }

    /**
     * Fails with NullPointerException when the module returns null, keeping the binding non-null.
     */
    public static SqliteStatement provideSqlite(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideSqliteDao(db));
    }

    @Override
    public SqliteStatement get() {
        // Resolves the database at call time.
        return provideSqlite(module, dbProvider.get());
    }
}
