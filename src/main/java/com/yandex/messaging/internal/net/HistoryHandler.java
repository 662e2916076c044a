/*
 * Base handler for a history request. indexOf casts the response and passes it to handleResponse.
 * A zero status calls onSuccess and returns 0. Any other status calls onFailure first and then
 * returns Codec.toCode of that status.
 */
package com.yandex.messaging.internal.net;

import app.alice.encoding.Codec;

import com.yandex.messaging.core.net.entities.proto.HistoryRequest;
import com.yandex.messaging.core.net.entities.proto.HistoryResponse;

public abstract class HistoryHandler implements Codec {
    @Override
    public abstract HistoryRequest create(int attempt, int requestId);

    public void onFailure(HistoryResponse response) {
    }

    public void onSuccess(HistoryResponse response) {
    }

    public int handleResponse(HistoryResponse response) {
        if (response.status == 0) {
            onSuccess(response);
            return 0;
        }
        onFailure(response);
        return Codec.toCode(response.status);
    }

    @Override
    public final Class<HistoryResponse> getKeyClass() {
        return HistoryResponse.class;
    }

    @Override
    public String getName() {
        // Unlike getKeyClass, this method is not final, so a subclass may report a different name.
        return "history";
    }

    @Override
    public int indexOf(Object obj) {
        return handleResponse((HistoryResponse) obj);
    }
}
