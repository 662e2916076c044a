/*
 * Provides a CustomStatusDao by calling DatabaseModule.provideUsersCacheDao with the AppDatabase
 * resolved when get() runs; the factory holds no created instance.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.users.CustomStatusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UsersDbFactory implements Factory<CustomStatusDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private UsersDbFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static UsersDbFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new UsersDbFactory(module, dbProvider);
    }

    /**
     * Static form of the provision; a null from the module throws NullPointerException here
     * instead of reaching the caller.
     */
    public static CustomStatusDao provideUsers(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideUsersCacheDao(db));
    }

    @Override
    public CustomStatusDao get() {
        // Each call resolves the database again.
        return provideUsers(module, dbProvider.get());
    }
}
