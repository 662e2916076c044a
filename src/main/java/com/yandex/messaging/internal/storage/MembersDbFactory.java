/*
 * Creates an AdminDao for injection: get() resolves the AppDatabase and provideMembers delegates
 * to DatabaseModule.provideMembersDao.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.members.AdminDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MembersDbFactory implements Factory<AdminDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private MembersDbFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Can be called directly with an already built module and database; throws
     * NullPointerException if the module returns null, so callers may rely on a non-null value.
     */
    public static AdminDao provideMembers(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideMembersDao(db));
    }

    public static MembersDbFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new MembersDbFactory(module, dbProvider);
    }

    @Override
    public AdminDao get() {
        return provideMembers(module, dbProvider.get());
    }
}
