package com.yandex.passport.internal.util

/**
 * Stand-in for the sign-in library's client-credentials decoder: it decodes nothing. The client
 * id and secret stay in the encrypted form they are given in, because the sign-in service they
 * are meant for is not available here.
 */
internal object CredentialsUtil {

    fun decryptClientCredential(encrypted: String): String =
        throw IllegalStateException("client credentials stay encrypted: the sign-in service is not available here")
}
