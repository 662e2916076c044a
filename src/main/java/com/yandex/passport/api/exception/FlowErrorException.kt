/*
 * Keeps a private list of flow error codes next to the message; only module code can construct it.
 */
package com.yandex.passport.api.exception

public class FlowErrorException internal constructor(message: String, private val flowErrorCodes: List<String>)
  : PassportException(message) {
}
