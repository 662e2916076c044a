/*
 * Describes an external sign-in request as one of two parcelable cases: a social provider
 * configuration or a SAML SSO authorization URL. Each case writes and reads only its own fields,
 * with no type marker in between. A parcel must therefore be read by the creator of the same case
 * that wrote it.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.SocialConfiguration

internal sealed interface DomikExternalAuthRequest : Parcelable {
    data class Social(val socialConfig: SocialConfiguration) : DomikExternalAuthRequest {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Delegates to the configuration's own writing, so the read side must use
            // SocialConfiguration.CREATOR to consume exactly the same data.
            socialConfig.writeToParcel(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Social> = SocialCreator()
        }

        class SocialCreator : Parcelable.Creator<Social> {
            override fun createFromParcel(parcel: Parcel): Social {
                return Social(
                    SocialConfiguration.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Social?> = arrayOfNulls(size)
        }
    }

    data class SamlSso(val authUrl: String) : DomikExternalAuthRequest {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(authUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SamlSso> = SamlSsoCreator()
        }

        class SamlSsoCreator : Parcelable.Creator<SamlSso> {
            override fun createFromParcel(parcel: Parcel): SamlSso {
                // The URL is non-null by type, so the assertion throws only if the parcel holds
                // null at this position.
                return SamlSso(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SamlSso?> = arrayOfNulls(size)
        }
    }
}
