/*
 * Checked exception used through one shared INSTANCE; outside code cannot construct another.
 */
package com.yandex.passport.data.exceptions;

public final class NotFoundException extends Exception {
    public static final NotFoundException INSTANCE = new NotFoundException();

    private NotFoundException() {
    }
}
