package com.yandex.passport.api.exception

/**
 * Just a [PassportException] with explicitly specified exception message.
 */
public class PlainMessageException(message: String) : PassportException(message)
