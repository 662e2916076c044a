/*
 * Wraps a ClientToken as a key-value parameter keyed by PassportClientTokenMethod.INSTANCE.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.ClientToken

class ClientTokenRequest(token: ClientToken) : KeyValueParam<ClientToken?>(PassportClientTokenMethod.INSTANCE, token)
