/*
 * A plain message exception whose constructor is internal to the module.
 */
package com.yandex.passport.api.exception

public class MessageException internal constructor(message: String) : PassportException(message) {
}
