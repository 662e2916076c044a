/*
 * The send surface handed to connection users: sendMessage for one-way client messages and
 * sendRequest for cancellable Codec requests.
 */
package com.yandex.messaging.internal.authorized.connection;

import app.alice.encoding.Codec;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage;

public interface ConnectionRequestSink {
    void sendMessage(ClientMessage message);

    Cancellable sendRequest(Codec codec);
}
