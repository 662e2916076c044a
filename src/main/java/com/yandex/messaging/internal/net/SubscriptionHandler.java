/*
 * Base for subscription handlers: a subclass builds the SubscriptionRequest, and the
 * SubscriptionResponse status decides the result code reported under the name "subscribe".
 */
package com.yandex.messaging.internal.net;

import app.alice.encoding.Codec;

import com.yandex.messaging.core.net.entities.proto.SubscriptionRequest;
import com.yandex.messaging.core.net.entities.proto.SubscriptionResponse;

public abstract class SubscriptionHandler implements Codec {
    @Override
    public abstract SubscriptionRequest create(int kid, int agent);

    public void onSuccess(SubscriptionResponse response) {
    }

    public int handleResponse(SubscriptionResponse response) {
        // Status 0 calls onSuccess and yields 0; any other status goes to Codec.toCode with no
        // success callback.
        int status = response.status;
        if (status == 0) {
            onSuccess(response);
            return 0;
        }
        return Codec.toCode(status);
    }

    @Override // app.alice.encoding.Codec
    public int indexOf(Object keyResponse) {
        // Casts the incoming object, so a response of any other type throws ClassCastException.
        return handleResponse((SubscriptionResponse) keyResponse);
    }

    @Override // app.alice.encoding.Codec
    public final Class getKeyClass() {
        return SubscriptionResponse.class;
    }

    @Override // app.alice.encoding.Codec
    public String getName() {
        return "subscribe";
    }
}
