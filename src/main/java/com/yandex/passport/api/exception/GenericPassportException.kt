/*
 * Open and public; unlike the base class, it exposes the constructors that take a cause.
 */
package com.yandex.passport.api.exception

public open class GenericPassportException : PassportException {
    public constructor(message: String) : super(message)

    public constructor(cause: Throwable) : super(cause)

    public constructor(message: String, cause: Throwable) : super(message, cause)
}
