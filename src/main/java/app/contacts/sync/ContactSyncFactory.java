/*
 * Dagger factory that builds a SyncStateBridge from a UserComponentScheduler. get() fetches the
 * scheduler from the provider on each call, while the static newInstance builds a bridge from an
 * instance the caller already holds.
 */
package app.contacts.sync;

import com.yandex.messaging.contacts.sync.SyncStateBridge;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContactSyncFactory implements Factory {
    private final Provider dependencyProvider;

    private ContactSyncFactory(Provider provider) {
        this.dependencyProvider = provider;
    }

    public static ContactSyncFactory create(Provider provider) {
        return new ContactSyncFactory(provider);
    }

    public static SyncStateBridge newInstance(UserComponentScheduler userComponentScheduler) {
        return new SyncStateBridge(userComponentScheduler);
    }

    @Override
    public SyncStateBridge get() {
        // A new bridge is built on every call, and nothing is cached here.
        return newInstance((UserComponentScheduler) this.dependencyProvider.get());
    }
}
