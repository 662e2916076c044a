/*
 * Builds a StorageChangeNotifier from a Looper plus three raw-typed dependencies that are handed
 * over as Lazy wrappers. The Looper is resolved immediately on get(), while the other three
 * providers are only wrapped, so their objects are not created until the notifier asks for them.
 */
package com.yandex.messaging.internal.storage;

import android.os.Looper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LooperStorageFactory implements Factory<StorageChangeNotifier> {
    private final Provider<Looper> looperProvider;
    private final Provider chatsTableProvider;
    private final Provider membersDaoProvider;
    private final Provider sqliteProvider;

    private LooperStorageFactory(Provider<Looper> looperProvider, Provider chatsTableProvider, Provider membersDaoProvider, Provider sqliteProvider) {
        this.looperProvider = looperProvider;
        this.chatsTableProvider = chatsTableProvider;
        this.membersDaoProvider = membersDaoProvider;
        this.sqliteProvider = sqliteProvider;
    }

    public static LooperStorageFactory create(Provider<Looper> looperProvider, Provider chatsTableProvider, Provider membersDaoProvider, Provider sqliteProvider) {
        return new LooperStorageFactory(looperProvider, chatsTableProvider, membersDaoProvider, sqliteProvider);
    }

    public static StorageChangeNotifier newInstance(Looper looper, Lazy chatsTable, Lazy membersDao, Lazy sqlite) {
        return new StorageChangeNotifier(looper, chatsTable, membersDao, sqlite);
    }

    @Override
    public StorageChangeNotifier get() {
        // DoubleCheck.lazy makes each Lazy call its provider at most once and reuse the value, but
        // a new Lazy is made per get(), so that caching is per notifier.
        return newInstance(this.looperProvider.get(), DoubleCheck.lazy(this.chatsTableProvider), DoubleCheck.lazy(this.membersDaoProvider), DoubleCheck.lazy(this.sqliteProvider));
    }
}
