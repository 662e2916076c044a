/*
 * Declares three token operations in Kotlin's suspend calling style: each takes a Continuation and
 * returns either its result or the coroutine suspension marker.
 */
package com.yandex.passport.data.network.core;

import kotlin.coroutines.Continuation;

public interface AuthApi {

  Object fetchToken(
      final String serverClientId,
      final String clientSecret,
      final Continuation continuation);

  Object refreshToken(
      final String serverClientId,
      final String clientSecret,
      final Continuation continuation);

  Object revokeToken(final String token, final Continuation continuation);
}
