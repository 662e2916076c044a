/*
 * The cause text becomes the message as is, and only code inside the module can create it.
 */
package com.yandex.passport.api.exception

public class CauseMessageException internal constructor(cause: String) : PassportException(cause) {
}
