/*
 * Wraps any Throwable as an IOException; unlike the others here, it does not extend
 * PassportException.
 */
package com.yandex.passport.api.exception

import java.io.IOException

public class PassportIOException(cause: Throwable) : IOException(cause)
