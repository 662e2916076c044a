/*
 * Base for history handlers whose response is OnlyTimestampsHistoryResponse: subclasses build the
 * request and may override onSuccess, and the response status decides the result code.
 */
package com.yandex.messaging.internal.net;

import app.alice.encoding.Codec;

import com.yandex.messaging.core.net.entities.proto.HistoryRequest;
import com.yandex.messaging.core.net.entities.proto.OnlyTimestampsHistoryResponse;

public abstract class OnlyTimestampsHistoryHandler implements Codec {
    @Override
    public abstract HistoryRequest create(int kid, int agent);

    public void onSuccess(OnlyTimestampsHistoryResponse response) {
    }

    public int handleResponse(OnlyTimestampsHistoryResponse response) {
        // Status 0 calls onSuccess and yields 0; any other status is passed to Codec.toCode and
        // its result returned, with no success callback.
        int status = response.status;
        if (status == 0) {
            onSuccess(response);
            return 0;
        }
        return Codec.toCode(status);
    }

    @Override // app.alice.encoding.Codec
    public int indexOf(Object keyResponse) {
        return handleResponse((OnlyTimestampsHistoryResponse) keyResponse);
    }

    @Override // app.alice.encoding.Codec
    public final Class getKeyClass() {
        return OnlyTimestampsHistoryResponse.class;
    }

    @Override // app.alice.encoding.Codec
    public String getName() {
        return "history";
    }
}
