/*
 * Supplies a Connection by passing the SyncController to
 * AuthorizedModule.ProvidersCompanion.provideSyncStatus.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.authorized.sync.SyncController;

import app.alice.encoding.Connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SyncControllerModule implements Factory {
    private final Provider controllerProvider;

    private SyncControllerModule(Provider provider) {
        this.controllerProvider = provider;
    }

    public static SyncControllerModule create(Provider provider) {
        return new SyncControllerModule(provider);
    }

    public static Connection newInstance(SyncController syncController) {
        // checkNotNullFromProvides throws NullPointerException if the provides method returns
        // null. A missing status fails here at injection rather than later.
        return Preconditions.checkNotNullFromProvides(AuthorizedModule.ProvidersCompanion.provideSyncStatus(syncController));
    }

    @Override
    public Connection get() {
        return newInstance((SyncController) this.controllerProvider.get());
    }
}
