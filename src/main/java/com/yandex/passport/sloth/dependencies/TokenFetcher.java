/*
 * Suspends to fetch a token for a Uid and a client id.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.core.Uid;

import kotlin.coroutines.Continuation;

public interface TokenFetcher {
    Object fetchToken(Uid uid, String clientId, Continuation continuation);
}
