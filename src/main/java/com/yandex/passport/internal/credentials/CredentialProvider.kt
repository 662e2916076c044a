/*
 * Tells where client credentials come from: from properties, none at all, or a given
 * ClientCredentials value. Every variant is Parcelable.
 */
package com.yandex.passport.internal.credentials

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface CredentialProvider: Parcelable {
    @Parcelize
    object FromProperties: CredentialProvider

    @Parcelize
    object NoCredentials: CredentialProvider

    @Parcelize
    data class Provided(
        val clientCredentials: ClientCredentials
    ): CredentialProvider
}
