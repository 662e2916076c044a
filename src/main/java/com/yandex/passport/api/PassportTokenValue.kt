/*
 * Wraps a token string in an inline class that can report whether it is blank and build a
 * ClientToken from it.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.entities.ClientToken

@JvmInline
public value class PassportTokenValue(public val value: String) {

    public fun isBlank(): Boolean = value.isBlank()

    /**
     * With no argument the ClientToken gets an empty client id.
     */
    public fun createClientToken(decryptedClientId: String = ""): ClientToken = ClientToken(value, decryptedClientId)

    override fun toString(): String = "KPassportToken(value=$value)"
}
