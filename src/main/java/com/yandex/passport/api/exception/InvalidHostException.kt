package com.yandex.passport.api.exception

/**
 * [PassportException] thrown when Invalid Host was transmitted
 */
public class InvalidHostException(host: String)
    : PassportException("Invalid host was transmitted: $host")
