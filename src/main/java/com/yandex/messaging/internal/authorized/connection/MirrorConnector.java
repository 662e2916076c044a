/*
 * Creates mirror connections, each wrapping a transport Connection that ConnectionFactory builds
 * for a given SyncListener, and subscribes each mirror to DebouncedSyncTrigger. Each sync attempt
 * sends a heartbeat fault report through ReportSender and resets the transport if the listener is
 * active. Other calls are forwarded to the transport, most after asserting the thread. close()
 * unsubscribes from the trigger before closing the transport.
 */
package com.yandex.messaging.internal.authorized.connection;

import android.os.Looper;

import app.alice.encoding.Connection;
import transport.ConnectionFactory;
import app.alice.encoding.SyncListener;
import app.report.ReportSender;
import backoff.BackoffPolicy2;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage;
import com.yandex.messaging.internal.authorized.sync.DebouncedSyncTrigger;
import app.alice.encoding.Codec;
import debug.Assertions;

import java.util.Objects;

import javax.inject.Inject;

public class MirrorConnector {
    private final ConnectionFactory connectionFactory;
    private final ReportSender heartbeat;
    private final DebouncedSyncTrigger sync;

    private class MirrorConnection implements Connection, DebouncedSyncTrigger.Listener {
        private final Connection connection;
        private final SyncListener listener;
        /**
         * The looper is captured when the mirror is constructed, so each mirror must be created on
         * the thread whose looper will later call it. Every assertion below compares against this
         * value.
         */
        private final Looper looper = Looper.myLooper();

        MirrorConnection(SyncListener listener) {
            this.listener = listener;
            // requireNonNull makes construction fail with NullPointerException if the factory
            // returns no connection, before the mirror subscribes to sync attempts.
            this.connection = Objects.requireNonNull(MirrorConnector.this.connectionFactory.createConnection(listener));
            MirrorConnector.this.sync.addListener(this);
        }

        @Override
        public String getToken() {
            return this.connection.getToken();
        }

        @Override
        public void onSyncAttempt(boolean force) {
            Assertions.assertEquals(this.looper, Looper.myLooper());
            // Reports the heartbeat error and resets the connection while the listener is still active.
            MirrorConnector.this.heartbeat.reportFaultWithoutTag("MIRROR_HEARTBEAT_ERROR", 7);
            // When the listener is a ControlledConnection, its ControlledConnectionListener
            // answers isActive().
            if (this.listener.isActive()) {
                this.connection.reset();
            }
        }

        @Override
        public void close() {
            Assertions.assertEquals(this.looper, Looper.myLooper());
            // Unsubscribing first stops later sync attempts from resetting a transport that has
            // been closed.
            MirrorConnector.this.sync.removeListener(this);
            this.connection.close();
        }

        @Override
        public void onDisconnect() {
            Assertions.assertEquals(this.looper, Looper.myLooper());
            this.connection.onDisconnect();
        }

        @Override
        public void send(ClientMessage msg) {
            Assertions.assertEquals(this.looper, Looper.myLooper());
            this.connection.send(msg);
        }

        @Override
        public Cancellable openWith(Codec codec, BackoffPolicy2 backoffPolicy2) {
            Assertions.assertEquals(this.looper, Looper.myLooper());
            return this.connection.openWith(codec, backoffPolicy2);
        }

        @Override
        public void reset() {
            Assertions.assertEquals(this.looper, Looper.myLooper());
            this.connection.reset();
        }
    }

    @Inject
    MirrorConnector(DebouncedSyncTrigger sync, ReportSender heartbeat, ConnectionFactory connectionFactory) {
        this.sync = sync;
        this.heartbeat = heartbeat;
        this.connectionFactory = connectionFactory;
    }

    public Connection createMirror(SyncListener listener) {
        return new MirrorConnection(listener);
    }
}
