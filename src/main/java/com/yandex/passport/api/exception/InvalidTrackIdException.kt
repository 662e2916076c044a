/*
 * The message quotes the rejected trackId in single quotes; only module code can create it.
 */
package com.yandex.passport.api.exception

public class InvalidTrackIdException
  internal constructor(trackId: String)
  : PassportException("The specified trackId '$trackId' is invalid.") {
}
