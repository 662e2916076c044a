/*
 * Signals a pending authorization; the message is always the fixed string "authorization_pending".
 */
package com.yandex.passport.api.exception

public class AuthorizationPendingException
  : PassportException("authorization_pending") {
  public companion object {
  }
}
