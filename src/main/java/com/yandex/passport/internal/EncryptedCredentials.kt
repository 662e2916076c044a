/*
 * Defines a holder for an encrypted client id and secret plus the decrypted id. Its companion
 * factory builds the Credentials implementation either from raw strings or by copying both
 * encrypted fields from a PassportCredentials.
 */
package com.yandex.passport.internal

import com.yandex.passport.api.PassportCredentials
import com.yandex.passport.internal.credentials.Credentials

/**
 * Контейнер зашифрованных учётных данных ([PassportCredentials]).
 */
interface EncryptedCredentials {
    val encryptedId: String
    val encryptedSecret: String
    val decryptedId: String

    companion object FACTORY {
        fun fromPassportCredentials(passportCredentials: PassportCredentials): EncryptedCredentials =
            create(
                encryptedId = passportCredentials.encryptedId,
                encryptedSecret = passportCredentials.encryptedSecret,
            )

        fun create(encryptedId: String, encryptedSecret: String): EncryptedCredentials =
            Credentials(
                encryptedId = encryptedId,
                encryptedSecret = encryptedSecret,
            )
    }
}
