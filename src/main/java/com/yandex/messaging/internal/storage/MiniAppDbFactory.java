/*
 * Provides a ChatMiniappDao by combining its DatabaseModule with the AppDatabase resolved at get()
 * time and calling the module's provideMiniAppDao. Each request repeats both steps.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.miniapp.ChatMiniappDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MiniAppDbFactory implements Factory<ChatMiniappDao> {
    private final DatabaseModule module;
    private final Provider<AppDatabase> dbProvider;

    private MiniAppDbFactory(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * The result is passed through checkNotNullFromProvides, so a null from the module ends in
     * NullPointerException.
     */
    public static ChatMiniappDao provideMiniApp(DatabaseModule module, AppDatabase db) {
        return Preconditions.checkNotNullFromProvides(module.provideMiniAppDao(db));
    }

    public static MiniAppDbFactory create(DatabaseModule module, Provider<AppDatabase> dbProvider) {
        return new MiniAppDbFactory(module, dbProvider);
    }

    @Override
    public ChatMiniappDao get() {
        return provideMiniApp(module, dbProvider.get());
    }
}
