/*
 * Exception for a rejected token, with the message defaulting to "Invalid token".
 */
package com.yandex.passport.common.exception

class InvalidTokenException(message: String = "Invalid token") : PassportException(message)
