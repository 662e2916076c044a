/*
 * A public exception whose message is exactly the caller's string.
 */
package com.yandex.passport.api.exception

public class ErrorMessageException(message: String) : PassportException(message)
