/*
 * Supplies MembersDao through DatabaseModule.provideMembersSyncDao, passing the AppDatabase
 * fetched from the provider on every get(). Only the module and provider are kept; results are not
 * stored.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.members.MembersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MembersDaoFactory implements Factory<MembersDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private MembersDaoFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static MembersDaoFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new MembersDaoFactory(module, dbProvider);
    }

    /**
     * Wraps the module call in checkNotNullFromProvides, which throws NullPointerException on a
     * null result.
     */
    public static MembersDao provideMembersDao(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideMembersSyncDao(db));
    }

    @Override
    public MembersDao get() {
        return provideMembersDao(module, dbProvider.get());
    }
}
