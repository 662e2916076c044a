/*
 * Builds ConnectionController instances for dependency injection, resolving the looper, connector,
 * session and cache providers on every get() call. The SeenMarkerSender provider is not resolved
 * there. It is wrapped with DoubleCheck.lazy, so the controller receives a Lazy that obtains the
 * value at most once, on first use.
 */
package com.yandex.messaging.internal.authorized.connection;

import android.os.Looper;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.authorized.ServerMessageHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionControllerFactory implements Factory {
    private final Provider cacheProvider;
    private final Provider connectorProvider;
    private final Provider lazyUpdaterProvider;
    private final Provider looperProvider;
    private final Provider sessionProvider;

    /**
     * Arguments are stored by position, in the same order as the ConnectionController constructor:
     * looper, connector, session, cache, then the seen-marker updater.
     */
    private ConnectionControllerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.looperProvider = provider;
        this.connectorProvider = provider2;
        this.sessionProvider = provider3;
        this.cacheProvider = provider4;
        this.lazyUpdaterProvider = provider5;
    }

    public static ConnectionControllerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ConnectionControllerFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Takes a Lazy that is already built, so callers that bypass get() decide for themselves how
     * the updater is resolved.
     */
    public static ConnectionController newInstance(Looper looper, MirrorConnector mirrorConnector, LifecycleDispatcher lifecycleDispatcher, ServerMessageHandler serverMessageHandler, Lazy lazy) {
        return new ConnectionController(looper, mirrorConnector, lifecycleDispatcher, serverMessageHandler, lazy);
    }

    @Override
    public ConnectionController get() {
        return newInstance((Looper) this.looperProvider.get(), (MirrorConnector) this.connectorProvider.get(), (LifecycleDispatcher) this.sessionProvider.get(), (ServerMessageHandler) this.cacheProvider.get(), DoubleCheck.lazy(this.lazyUpdaterProvider));
    }
}
