/*
 * Abstract base for this module's exceptions; subclasses supply only the message.
 */
package com.yandex.passport.common.exception

abstract class PassportException(message: String) : Exception(message)
