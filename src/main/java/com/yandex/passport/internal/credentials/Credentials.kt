/*
 * A parcelable holder of an encrypted client id and secret that serves as both ClientCredentials
 * and EncryptedCredentials. Only the encrypted strings are parceled and compared for equality. The
 * decrypted values are recomputed lazily through CredentialsUtil after unparceling.
 */
package com.yandex.passport.internal.credentials

import android.os.Parcelable
import com.yandex.passport.internal.EncryptedCredentials
import com.yandex.passport.internal.util.CredentialsUtil
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Credentials(
    override val encryptedId: String,
    override val encryptedSecret: String
) : ClientCredentials, EncryptedCredentials, Parcelable {

    /**
     * Decrypted once, on first read (the network clients hold credentials they don't decrypt).
     */
    @IgnoredOnParcel
    override val decryptedId: String by lazy { CredentialsUtil.decryptClientCredential(encryptedId) }

    @IgnoredOnParcel
    override val decryptedSecret: String by lazy { CredentialsUtil.decryptClientCredential(encryptedSecret) }
}
