/*
 * Base for handlers of message-info exchanges: a subclass builds the request in create, and the
 * response becomes a result code of 0 or 1, with hooks for success and ignorable errors.
 */
package com.yandex.messaging.internal.net;

import app.alice.encoding.Codec;

import com.yandex.messaging.core.net.entities.proto.MessageInfoRequest;
import com.yandex.messaging.core.net.entities.proto.MessageInfoResponse;

public abstract class MessageInfoHandler implements Codec {
    @Override
    public abstract MessageInfoRequest create(int kid, int agent);

    public boolean isIgnoredError(MessageInfoResponse response) {
        return false;
    }

    public void onSuccess(MessageInfoResponse response) {
    }

    public int handleResponse(MessageInfoResponse response) {
        // Status 0 calls onSuccess and returns 0; any other status returns 1 unless isIgnoredError
        // accepts it, in which case it returns 0 without calling onSuccess.
        if (response.status == 0) {
            onSuccess(response);
            return 0;
        }
        return !isIgnoredError(response) ? 1 : 0;
    }

    @Override // app.alice.encoding.Codec
    public int indexOf(Object keyResponse) {
        return handleResponse((MessageInfoResponse) keyResponse);
    }

    @Override // app.alice.encoding.Codec
    public final Class getKeyClass() {
        return MessageInfoResponse.class;
    }

    @Override // app.alice.encoding.Codec
    public final String getName() {
        return "message_info";
    }
}
