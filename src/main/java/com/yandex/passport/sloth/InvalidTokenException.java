package com.yandex.passport.sloth;

/**
 * Thrown with a fixed message; no extra state is carried.
 */
public final class InvalidTokenException extends Exception {
    public InvalidTokenException() {
        super("Invalid token");
    }
}
