/*
 * Wraps transport connections so that a caller's ControlledConnectionListener sees connection
 * events on one logic looper. connect() creates a ControlledConnection, which gets a mirror
 * connection from MirrorConnector, passing itself as the SyncListener, and then registers with the
 * LifecycleDispatcher. Server messages go to the ServerMessageHandler, while timeouts, pausing and
 * the active check go to the listener. When stopped, it hands the listener a DelegatingConnection
 * and resends stored seen markers.
 */
package com.yandex.messaging.internal.authorized.connection;

import android.os.Looper;

import app.alice.encoding.Codec;
import app.alice.encoding.Connection;
import app.alice.encoding.SyncListener;
import app.messaging.factory.SeenMarkerSender;
import backoff.BackoffPolicy2;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage;
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.authorized.ServerMessageHandler;
import debug.Assertions;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

public class ConnectionController {
    private final ServerMessageHandler cache;
    private final Looper looper;
    private final LifecycleDispatcher session;
    /**
     * This is a Lazy, so the SeenMarkerSender is obtained only when a ControlledConnection is
     * first stopped.
     */
    private final Lazy<SeenMarkerSender> lazyUpdater;
    private final MirrorConnector connector;

    public interface ControlledConnectionListener {
        boolean isActive();

        void onConnected(ConnectionRequestSink connectionRequestSink);

        void onTimeout();

        void setPaused(boolean z);
    }

    public class ControlledConnection implements Connection, LifecycleDispatcher.Stoppable, SyncListener {
        private final Connection delegate;
        private final ControlledConnectionListener listener;
        /**
         * Only onDestroy sets this flag. Once it is true, send() drops messages and openWith()
         * returns an empty Cancellable without reaching the delegate.
         */
        private boolean closed;

        ControlledConnection(ControlledConnectionListener listener) {
            this.listener = listener;
            // The listener field is assigned first because the mirror is given this object as its
            // SyncListener before the constructor finishes. Session registration comes after the
            // delegate is set.
            this.delegate = ConnectionController.this.connector.createMirror(this);
            ConnectionController.this.session.register(this);
        }

        @Override
        public String getToken() {
            return this.delegate.getToken();
        }

        @Override
        public boolean isActive() {
            return this.listener.isActive();
        }

        @Override
        public void stop() {
            Assertions.assertEquals(ConnectionController.this.looper, Looper.myLooper());
            // The listener gets a DelegatingConnection around the mirror itself, not around this
            // object. Stored seen markers are resent only after the listener has been handed it.
            this.listener.onConnected(new DelegatingConnection(this.delegate));
            (ConnectionController.this.lazyUpdater.get()).resendStoredMarkers();
        }

        @Override
        public void close() {
            this.delegate.close();
        }

        @Override
        public void setPaused(boolean paused) {
            this.listener.setPaused(paused);
        }

        @Override
        public void onDisconnect() {
            Assertions.assertEquals(ConnectionController.this.looper, Looper.myLooper());
            Assertions.assertFalse(this.closed);
            this.delegate.onDisconnect();
        }

        @Override
        public void send(ClientMessage msg) {
            Assertions.assertEquals(ConnectionController.this.looper, Looper.myLooper());
            if (!this.closed) {
                this.delegate.send(msg);
            }
        }

        @Override
        public void onTimeout() {
            Assertions.assertEquals(ConnectionController.this.looper, Looper.myLooper());
            this.listener.onTimeout();
        }

        @Override
        public void onMessage(ServerMessage msg) {
            Assertions.assertEquals(ConnectionController.this.looper, Looper.myLooper());
            // Every server message from the mirror's transport goes to the shared
            // ServerMessageHandler, not to the listener.
            ConnectionController.this.cache.handle(msg);
        }

        @Override
        public Cancellable openWith(Codec codec, BackoffPolicy2 backoffPolicy2) {
            Assertions.assertEquals(ConnectionController.this.looper, Looper.myLooper());
            if (this.closed) {
                return Cancellable.empty();
            }
            return this.delegate.openWith(codec, backoffPolicy2);
        }

        @Override
        public void reset() {
            this.delegate.reset();
        }

        @Override
        public void onDestroy() {
            Assertions.assertEquals(ConnectionController.this.looper, Looper.myLooper());
            // The flag is set before the delegate is closed, so any call made during close()
            // already sees it.
            this.closed = true;
            this.delegate.close();
        }
    }

    @Inject
    ConnectionController(@Named("messenger_logic") Looper looper, MirrorConnector connector, LifecycleDispatcher session, ServerMessageHandler cache, Lazy<SeenMarkerSender> lazyUpdater) {
        // The controller must be built on the messenger_logic looper, and ControlledConnection
        // methods later compare against this same looper.
        Assertions.assertEquals(looper, Looper.myLooper());
        this.looper = looper;
        this.connector = connector;
        this.session = session;
        this.cache = cache;
        this.lazyUpdater = lazyUpdater;
    }

    public ControlledConnection connect(ControlledConnectionListener listener) {
        Assertions.assertEquals(this.looper, Looper.myLooper());
        return new ControlledConnection(listener);
    }
}
