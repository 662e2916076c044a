/*
 * Adapts a Connection to ConnectionRequestSink, mapping sendRequest to open() and sendMessage to
 * send().
 */
package com.yandex.messaging.internal.authorized.connection;

import app.alice.encoding.Codec;
import app.alice.encoding.Connection;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage;

public class DelegatingConnection implements ConnectionRequestSink {
    private final Connection delegate;

    DelegatingConnection(Connection delegate) {
        this.delegate = delegate;
    }

    @Override
    public Cancellable sendRequest(Codec request) {
        // This calls open(), not openWith(), so no backoff policy is passed from here.
        return this.delegate.open(request);
    }

    @Override
    public void sendMessage(ClientMessage msg) {
        this.delegate.send(msg);
    }
}
