/*
 * Carries what a "not authorized" message screen needs: the account uid, a theme, an optional
 * message text and the login properties to continue with. It is parcelled by hand, and it hands
 * the uid and the login properties to their own parcel code instead of writing them as tagged
 * parcelables. `toBundle` and `fromBundle` store and fetch it under one private key, so the two
 * must stay paired. `from` converts any `MessageProperties` into this concrete type.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.MessageProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.api.toImpl
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.util.ClassLoaderHolder
import kotlinx.parcelize.parcelableCreator

@PublishedApi
internal data class AccountNotAuthorizedProperties(
    override val uid: PassportUidImpl,
    override val theme: PassportTheme,
    override val message: String?,
    override val loginProperties: LoginProperties
) : MessageProperties, Parcelable {

    fun toBundle(): Bundle = bundleOf(KEY to this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The uid is written inline without a class-name prefix, so `CREATOR` must read it
        // straight through `PassportUidImpl.CREATOR` and not with `readParcelable`.
        uid.writeToParcel(dest, flags)
        dest.writeString(theme.name)
        // A null message is written and read back as null, which keeps the optional text intact
        // across the parcel.
        dest.writeString(message)
        loginProperties.writeToParcel(dest, flags)
    }

    companion object {
        private const val KEY = "account-not-authorized-properties"

        @JvmField
        val CREATOR: Parcelable.Creator<AccountNotAuthorizedProperties> =
            object : Parcelable.Creator<AccountNotAuthorizedProperties> {
                // Arguments are read in the order they were written: uid, theme name, message,
                // then login properties.
                override fun createFromParcel(parcel: Parcel): AccountNotAuthorizedProperties =
                    AccountNotAuthorizedProperties(
                        PassportUidImpl.CREATOR.createFromParcel(parcel),
                        PassportTheme.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcelableCreator<LoginProperties>().createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<AccountNotAuthorizedProperties?> = arrayOfNulls(size)
            }

        /**
         * Builds a placeholder with uid value 1 in the production environment, the `LIGHT_CUSTOM`
         * theme, no message, and login properties whose filter targets production.
         */
        fun createDefault(): AccountNotAuthorizedProperties = AccountNotAuthorizedProperties(
            uid = PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 1L),
            theme = PassportTheme.LIGHT_CUSTOM,
            message = null,
            loginProperties = LoginProperties.build(
                LoginProperties.Builder().setLoginHint(null).apply {
                    filter = Filter.Builder().apply {
                        setEnvironment(KPassportEnvironment.PRODUCTION)
                    }.build()
                }
            )
        )

        /**
         * The uid is converted with `toImpl()` and the login properties with
         * `LoginProperties.from`, so the result holds the concrete internal types.
         */
        fun from(passportAccountNotAuthorizedProperties: MessageProperties) = AccountNotAuthorizedProperties(
            uid = passportAccountNotAuthorizedProperties.uid.toImpl(),
            theme = passportAccountNotAuthorizedProperties.theme,
            message = passportAccountNotAuthorizedProperties.message,
            loginProperties = LoginProperties.from(passportAccountNotAuthorizedProperties.loginProperties)
        )

        fun fromBundle(bundle: Bundle): AccountNotAuthorizedProperties {
            // The class loader is set before `getParcelable` so the bundle can rebuild this class
            // when it unparcels its contents.
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
            // Throws `IllegalStateException` naming the key when nothing is stored under it.
            return bundle.getParcelable(KEY) ?: error("no $KEY key in bundle")
        }
    }
}
