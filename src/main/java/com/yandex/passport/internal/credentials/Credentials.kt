package com.yandex.passport.internal.credentials

import android.os.Parcelable
import com.yandex.passport.internal.EncryptedCredentials
import com.yandex.passport.internal.util.CredentialsUtil
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Credentials(
    override val encryptedId: String,
    override val encryptedSecret: String
) : ClientCredentials, EncryptedCredentials, Parcelable {

    /**
     * Decrypted once when the object is built, including after unparcelling, not on each read.
     */
    override val decryptedId: String = CredentialsUtil.decryptClientCredential(encryptedId)

    override val decryptedSecret: String = CredentialsUtil.decryptClientCredential(encryptedSecret)
}
