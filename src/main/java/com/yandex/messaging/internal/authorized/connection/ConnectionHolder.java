/*
 * Holds the current ConnectionRequestSink for the logic looper and tells registered listeners when
 * it is opened or cleared. setConnection() stores the sink and walks all listeners with one
 * reusable iterator, which is reset before each pass. addListener() replays the current sink to a
 * listener that registers late.
 */
package com.yandex.messaging.internal.authorized.connection;

import android.os.Looper;

import listeners.ListenerSet;
import debug.Assertions;

import javax.inject.Inject;
import javax.inject.Named;

public class ConnectionHolder {
    private ConnectionRequestSink connection;
    private final Looper looper;
    private final ListenerSet listeners = new ListenerSet();
    private final ListenerSet.ListenerIterator listenerIterator = (ListenerSet.ListenerIterator) this.listeners.iterator();

    @Inject
    ConnectionHolder(@Named("messenger_logic") Looper looper) {
        Assertions.assertEquals(looper, Looper.myLooper());
        this.looper = looper;
    }

    public void addListener(ConnectionHolderListener listener) {
        Assertions.assertEquals(this.looper, Looper.myLooper());
        this.listeners.add(listener);
        // A listener added while connected is told about the current connection right away.
        if (this.connection != null) {
            listener.onConnectionOpened(this.connection);
        }
    }

    /**
     * This check has no looper assertion. A non-null sink means connected.
     */
    public boolean isConnected() {
        return this.connection != null;
    }

    public void setConnection(ConnectionRequestSink connection) {
        Assertions.assertEquals(this.looper, Looper.myLooper());
        // Each non-null call counts as an open, even when already connected. For example,
        // setConnection(a) then setConnection(b) gives every listener two onConnectionOpened calls
        // and no onConnectionClosed between them.
        if (connection != null) {
            this.connection = connection;
            this.listenerIterator.reset();
            while (this.listenerIterator.hasNext()) {
                ((ConnectionHolderListener) this.listenerIterator.next()).onConnectionOpened(this.connection);
            }
            return;
        }
        // A null call always notifies onConnectionClosed, even if nothing was connected.
        this.connection = null;
        this.listenerIterator.reset();
        while (this.listenerIterator.hasNext()) {
            ((ConnectionHolderListener) this.listenerIterator.next()).onConnectionClosed();
        }
    }

    public interface ConnectionHolderListener {
        void onConnectionClosed();

        void onConnectionOpened(ConnectionRequestSink connectionRequestSink);
    }
}
