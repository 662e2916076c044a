package com.yandex.passport.api.exception

/**
 * Just a [PassportException] with explicitly specified exception message.
 */
public class ExplicitMessageException(message: String) : PassportException(message) {
    /**
     * The empty companion gives a place to attach extension functions on the class.
     */
    public companion object
}
