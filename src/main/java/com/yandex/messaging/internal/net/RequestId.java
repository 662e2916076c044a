/*
 * Holds a random UUID string generated when the object is constructed.
 */
package com.yandex.messaging.internal.net;

import java.util.UUID;

import javax.inject.Inject;

public class RequestId {
    public final String requestId = UUID.randomUUID().toString();

    @Inject
    public RequestId() {
    }
}
