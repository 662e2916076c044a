/*
 * Dependency-injection factory for ConnectionHolder. get() resolves the looper provider and builds
 * a new holder on each call, while newInstance() takes the looper directly. The holder's
 * constructor asserts that it runs on that looper.
 */
package com.yandex.messaging.internal.authorized.connection;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionHolderFactory implements Factory {
    private final Provider looperProvider;

    private ConnectionHolderFactory(Provider provider) {
        this.looperProvider = provider;
    }

    public static ConnectionHolderFactory create(Provider provider) {
        return new ConnectionHolderFactory(provider);
    }

    public static ConnectionHolder newInstance(Looper looper) {
        return new ConnectionHolder(looper);
    }

    @Override
    public ConnectionHolder get() {
        return newInstance((Looper) this.looperProvider.get());
    }
}
