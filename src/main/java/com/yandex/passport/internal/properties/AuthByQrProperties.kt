/*
 * Describes how the QR-code sign-in screen should look and behave: the theme, the environment,
 * which buttons to show, optional spinner and background resource ids, the back-button behaviour
 * and an origin string. A mutable nested builder starts from defaults, and its chainable `with…`
 * setters return the builder so calls can be linked before `build`. `build` converts the public
 * environment enum into `PassportEnvironmentImpl` through its integer value. In the parcel format,
 * each optional int is written as a presence flag followed by the value, and `CREATOR` must read
 * the fields back in the same order.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.IntValue
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportFlags
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.ThemedProperties

@PublishedApi
internal data class AuthByQrProperties(
    override val theme: PassportTheme,
    val environment: PassportEnvironmentImpl,
    val isShowSkipButton: Boolean,
    val isShowSettingsButton: Boolean,
    val isFinishWithoutDialogOnError: Boolean,
    val lottieSpinnerResId: Int?,
    val backgroundResId: Int?,
    val skipBackButton: Boolean,
    val origin: String?
) : ThemedProperties, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(theme.name)
        // The environment is written as a nested parcelable, so `CREATOR` needs a class loader to
        // read it back.
        dest.writeParcelable(environment, flags)
        dest.writeInt(if (isShowSkipButton) 1 else 0)
        dest.writeInt(if (isShowSettingsButton) 1 else 0)
        dest.writeInt(if (isFinishWithoutDialogOnError) 1 else 0)
        // Copying the property into a local lets the compiler smart-cast it to `Int` in the else
        // branch.
        val lottieSpinnerResId = lottieSpinnerResId
        // A null is written as a single 0, and a value is written as 1 followed by the value. For
        // example, null writes [0] and 42 writes [1, 42].
        if (lottieSpinnerResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lottieSpinnerResId)
        }
        val backgroundResId = backgroundResId
        if (backgroundResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(backgroundResId)
        }
        // `skipBackButton` and `origin` come after both optional ids, so the reader has to consume
        // the one or two ints of each id before it reaches them.
        dest.writeInt(if (skipBackButton) 1 else 0)
        dest.writeString(origin)
    }

    fun toBundle(): Bundle {
        return bundleOf(AUTH_BY_QR_PROPERTIES to this)
    }

    internal class AuthByQrPropertiesBuilder : ThemedProperties {
        override var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM
        var environment: KPassportEnvironment = KPassportEnvironment.PRODUCTION
        var isShowSkipButton: Boolean = true
        var isShowSettingsButton: Boolean = true
        var isFinishWithoutDialogOnError: Boolean = false
        var lottieSpinnerResId: Int? = null
        var backgroundResId: Int? = null
        var skipBackButton: Boolean = false
        var origin: String? = null

        fun withTheme(theme: PassportTheme) = apply {
            this.theme = theme
        }

        /**
         * Converts the raw `IntValue` into the public environment enum right away; `build` later
         * turns it into the internal type.
         */
        fun withEnvironment(environment: IntValue) = apply {
            this.environment = KPassportEnvironment.fromIntValue(environment)
        }

        fun withShowSkipButton(showSkipButton: Boolean) = apply {
            this.isShowSkipButton = showSkipButton
        }

        /**
         * Arguments are positional and must follow the constructor's order, because several
         * neighbouring parameters share the same type and a swap would still compile.
         */
        fun build(): AuthByQrProperties = AuthByQrProperties(
            theme,
            PassportEnvironmentImpl.from(environment.integer),
            isShowSkipButton,
            isShowSettingsButton,
            isFinishWithoutDialogOnError,
            lottieSpinnerResId,
            backgroundResId,
            skipBackButton,
            origin
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthByQrProperties> = object : Parcelable.Creator<AuthByQrProperties> {
            override fun createFromParcel(parcel: Parcel): AuthByQrProperties = AuthByQrProperties(
                theme = PassportTheme.valueOf(parcel.readString()!!),
                environment = parcel.readParcelable(AuthByQrProperties::class.java.classLoader)!!,
                isShowSkipButton = parcel.readInt() != 0,
                isShowSettingsButton = parcel.readInt() != 0,
                isFinishWithoutDialogOnError = parcel.readInt() != 0,
                lottieSpinnerResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                backgroundResId = if (parcel.readInt() != 0) parcel.readInt() else null,
                skipBackButton = parcel.readInt() != 0,
                origin = parcel.readString()
            )

            override fun newArray(size: Int): Array<AuthByQrProperties?> = arrayOfNulls(size)
        }

        private const val AUTH_BY_QR_PROPERTIES = "auth_by_qr_properties"

        /**
         * Converts the public API's flags into the parcelable form: they carry the theme and the
         * origin; the other values are the builder's defaults.
         */
        fun from(passportProperties: PassportFlags): AuthByQrProperties {
            // Starting from a fresh builder means every other field keeps its builder default.
            return AuthByQrPropertiesBuilder().apply {
                theme = passportProperties.theme
                origin = passportProperties.origin
            }.build()
        }

        fun fromBundle(bundle: Bundle): AuthByQrProperties {
            // Throws `IllegalStateException` when nothing is stored under the key. Unlike
            // `AccountNotAuthorizedProperties.fromBundle`, this sets no class loader on the bundle
            // first.
            return bundle.getParcelable(AUTH_BY_QR_PROPERTIES) ?: error("No $AUTH_BY_QR_PROPERTIES in bundle")
        }
    }
}
