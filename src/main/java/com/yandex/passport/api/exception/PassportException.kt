package com.yandex.passport.api.exception

/**
 * Base class for exceptions thrown by SDK.
 */
public abstract class PassportException : Exception {
    /**
     * Cause-only and message-plus-cause constructors are internal, so outside code can set only a
     * message.
     */
    public constructor() : super()

    public constructor(message: String) : super(message)

    internal constructor(cause: Throwable) : super(cause)

    internal constructor(message: String, cause: Throwable) : super(message, cause)
}
