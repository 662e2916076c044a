/*
 * Unchecked exception carrying a fixed "no internet connection" message.
 */
package com.yandex.messaging.internal.net;

public final class NoInternetException extends RuntimeException {
    public NoInternetException() {
        super("no internet connection");
    }
}
