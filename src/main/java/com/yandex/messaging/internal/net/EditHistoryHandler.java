/*
 * Base handler for an edit-history request. Subclasses build the request in create. indexOf casts
 * an incoming object to the response and passes it to handleResponse. A zero status calls
 * onSuccess and returns 0. Any other status goes through Codec.toCode, and there is no failure
 * hook.
 */
package com.yandex.messaging.internal.net;

import app.alice.encoding.Codec;

import com.yandex.messaging.core.net.entities.proto.EditHistoryRequest;
import com.yandex.messaging.core.net.entities.proto.EditHistoryResponse;

public abstract class EditHistoryHandler implements Codec {
    @Override
    public abstract EditHistoryRequest create(int attempt, int requestId);

    /**
     * Does nothing by default; override it to use a response whose status is zero.
     */
    public void onSuccess(EditHistoryResponse response) {
    }

    public int handleResponse(EditHistoryResponse response) {
        int status = response.status;
        if (status == 0) {
            onSuccess(response);
            return 0;
        }
        return Codec.toCode(status);
    }

    @Override
    public final Class<EditHistoryResponse> getKeyClass() {
        return EditHistoryResponse.class;
    }

    @Override
    public final String getName() {
        return "edit_history";
    }

    @Override
    public int indexOf(Object obj) {
        return handleResponse((EditHistoryResponse) obj);
    }
}
