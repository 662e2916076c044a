/*
 * Dependency-injection factory for MirrorConnector. get() resolves the sync trigger, report sender
 * and connection factory providers and builds a new connector on each call.
 */
package com.yandex.messaging.internal.authorized.connection;

import transport.ConnectionFactory;
import app.report.ReportSender;
import com.yandex.messaging.internal.authorized.sync.DebouncedSyncTrigger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MirrorConnectorFactory implements Factory {
    private final Provider connectionFactoryProvider;
    private final Provider heartbeatProvider;
    private final Provider syncProvider;

    /**
     * Providers are stored by position in the constructor's order: sync trigger, report sender,
     * then connection factory.
     */
    private MirrorConnectorFactory(Provider provider, Provider provider2, Provider provider3) {
        this.syncProvider = provider;
        this.heartbeatProvider = provider2;
        this.connectionFactoryProvider = provider3;
    }

    public static MirrorConnectorFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new MirrorConnectorFactory(provider, provider2, provider3);
    }

    /**
     * Builds a connector directly from resolved values. The connector only stores them; transports
     * are made later, one per createMirror call.
     */
    public static MirrorConnector newInstance(DebouncedSyncTrigger debouncedSyncTrigger, ReportSender reportSender, ConnectionFactory connectionFactory) {
        return new MirrorConnector(debouncedSyncTrigger, reportSender, connectionFactory);
    }

    @Override
    public MirrorConnector get() {
        return newInstance((DebouncedSyncTrigger) this.syncProvider.get(), (ReportSender) this.heartbeatProvider.get(), (ConnectionFactory) this.connectionFactoryProvider.get());
    }
}
