/*
 * Base for history handlers whose response is ReducedHistoryResponse; it reports the same
 * "history" name as OnlyTimestampsHistoryHandler and differs from it in the key class it declares.
 */
package com.yandex.messaging.internal.net;

import app.alice.encoding.Codec;

import com.yandex.messaging.core.net.entities.proto.HistoryRequest;
import com.yandex.messaging.core.net.entities.proto.ReducedHistoryResponse;

public abstract class ReducedHistoryHandler implements Codec {
    @Override
    public abstract HistoryRequest create(int kid, int agent);

    public void onSuccess(ReducedHistoryResponse response) {
    }

    public int handleResponse(ReducedHistoryResponse response) {
        // Status 0 calls onSuccess and yields 0; otherwise the status goes to Codec.toCode and no
        // success callback runs.
        int status = response.status;
        if (status == 0) {
            onSuccess(response);
            return 0;
        }
        return Codec.toCode(status);
    }

    @Override // app.alice.encoding.Codec
    public int indexOf(Object keyResponse) {
        return handleResponse((ReducedHistoryResponse) keyResponse);
    }

    @Override // app.alice.encoding.Codec
    public final Class getKeyClass() {
        return ReducedHistoryResponse.class;
    }

    @Override // app.alice.encoding.Codec
    public String getName() {
        return "history";
    }
}
