/*
 * Dagger factory that builds a ContactRepository from a lazily wrapped dependency and an
 * AppDatabase provider.
 */
package chat.contacts;

import com.yandex.messaging.core.db.AppDatabase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LazyDependencyFactory implements Factory {
    private final Provider dbProvider;
    private final Provider provider;

    private LazyDependencyFactory(Provider provider, Provider provider2) {
        this.provider = provider;
        this.dbProvider = provider2;
    }

    public static LazyDependencyFactory create(Provider provider, Provider provider2) {
        return new LazyDependencyFactory(provider, provider2);
    }

    public static ContactRepository newInstance(Lazy lazy, AppDatabase appDatabase) {
        return new ContactRepository(lazy, appDatabase);
    }

    @Override
    public ContactRepository get() {
        // DoubleCheck.lazy defers the first provider's get() until the Lazy is first used and then
        // reuses that value. The database is fetched immediately.
        return newInstance(DoubleCheck.lazy(this.provider), (AppDatabase) this.dbProvider.get());
    }
}
