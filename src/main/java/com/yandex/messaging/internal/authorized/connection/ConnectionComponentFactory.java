/*
 * Builds ConnectionStateController instances from six providers. get() resolves each provider on
 * every call, so each call yields a new controller. create() and the private constructor only
 * store the providers, and newInstance() builds a controller directly from values already
 * resolved.
 */
package com.yandex.messaging.internal.authorized.connection;

import android.os.Looper;

import analytics.RtmReporter;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.net.NetworkClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionComponentFactory implements Factory {
    private final Provider connectionHolderProvider;
    private final Provider dispatcherProvider;
    private final Provider looperProvider;
    private final Provider networkProvider;
    private final Provider sessionProvider;
    private final Provider settingsProvider;

    /**
     * Arguments are stored by position: the connection holder first, then looper, network, session
     * and settings, and dispatcher last. create() passes them through in the same order.
     */
    private ConnectionComponentFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.connectionHolderProvider = provider;
        this.looperProvider = provider2;
        this.networkProvider = provider3;
        this.sessionProvider = provider4;
        this.settingsProvider = provider5;
        this.dispatcherProvider = provider6;
    }

    public static ConnectionComponentFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new ConnectionComponentFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static ConnectionStateController newInstance(ConnectionHolder connectionHolder, Looper looper, NetworkClient networkClient, LifecycleDispatcher lifecycleDispatcher, ConnectionTimings connectionTimings, RtmReporter rtmReporter) {
        return new ConnectionStateController(connectionHolder, looper, networkClient, lifecycleDispatcher, connectionTimings, rtmReporter);
    }

    @Override
    public ConnectionStateController get() {
        // The casts follow the order of the controller constructor. So sessionProvider must supply
        // a LifecycleDispatcher, settingsProvider a ConnectionTimings and dispatcherProvider an
        // RtmReporter, or this line throws ClassCastException.
        return newInstance((ConnectionHolder) this.connectionHolderProvider.get(), (Looper) this.looperProvider.get(), (NetworkClient) this.networkProvider.get(), (LifecycleDispatcher) this.sessionProvider.get(), (ConnectionTimings) this.settingsProvider.get(), (RtmReporter) this.dispatcherProvider.get());
    }
}
