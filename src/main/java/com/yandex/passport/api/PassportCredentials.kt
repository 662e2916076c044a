package com.yandex.passport.api

/**
 * The host's client id and secret for one environment, as the host registers them: both are kept
 * in the encrypted form they are given in.
 */
interface PassportCredentials {
    val encryptedId: String

    val encryptedSecret: String

    companion object Factory {
        @JvmStatic
        fun from(encryptedId: String, encryptedSecret: String): PassportCredentials =
            EncryptedPair(encryptedId, encryptedSecret)
    }

    private data class EncryptedPair(
        override val encryptedId: String,
        override val encryptedSecret: String,
    ) : PassportCredentials
}
