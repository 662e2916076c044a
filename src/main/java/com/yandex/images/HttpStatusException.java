/*
 * IOException that carries the HTTP status code, so callers can branch on the code instead of
 * parsing the message.
 */
package com.yandex.images;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    private final int statusCode;

    public HttpStatusException(int statusCode) {
        super("Http error: " + statusCode);
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return statusCode;
    }
}
