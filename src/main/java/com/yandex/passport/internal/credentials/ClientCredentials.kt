/*
 * Client credentials that carry the encrypted id and secret of PassportCredentials together with
 * their decrypted forms and can be parceled. The companion builds Credentials instances from
 * either source.
 */
package com.yandex.passport.internal.credentials

import android.os.Parcelable
import com.yandex.passport.api.PassportCredentials

interface ClientCredentials: PassportCredentials, Parcelable {
    val decryptedId: String
    val decryptedSecret: String

    companion object COMPANION {
        fun fromPassportCredentials(passportCredentials: PassportCredentials): ClientCredentials = Credentials(passportCredentials.encryptedId, passportCredentials.encryptedSecret)
        fun create(encryptedId: String, encryptedSecret: String): ClientCredentials = Credentials(encryptedId, encryptedSecret)
    }
}
