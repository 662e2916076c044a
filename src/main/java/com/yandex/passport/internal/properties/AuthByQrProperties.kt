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
import com.yandex.passport.api.impl.toPassportEnvironment

@PublishedApi
internal data class AuthByQrProperties(
    override val theme: PassportTheme,
    override val environment: PassportEnvironmentImpl,
    override val isShowSkipButton: Boolean,
    override val isShowSettingsButton: Boolean,
    override val isFinishWithoutDialogOnError: Boolean,
    override val lottieSpinnerResId: Int?,
    override val backgroundResId: Int?,
    override val skipBackButton: Boolean,
    override val origin: String?
) : PassportFlags, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(theme.name)
        dest.writeParcelable(environment, flags)
        dest.writeInt(if (isShowSkipButton) 1 else 0)
        dest.writeInt(if (isShowSettingsButton) 1 else 0)
        dest.writeInt(if (isFinishWithoutDialogOnError) 1 else 0)
        // Local copies let the nullable properties smart-cast to Int inside the branches.
        val lottieSpinnerResId = lottieSpinnerResId
        // Each nullable Int is written as a presence flag, then the value only when present: null
        // gives one 0, while 42 gives 1 followed by 42. The reader must consume the flag first.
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
        // skipBackButton and origin follow the two optional ids, so their position depends on the
        // reader consuming each flag and value correctly.
        dest.writeInt(if (skipBackButton) 1 else 0)
        dest.writeString(origin)
    }

    fun toBundle(): Bundle {
        return bundleOf(AUTH_BY_QR_PROPERTIES to this)
    }

    internal class AuthByQrPropertiesBuilder : PassportFlags {
        override var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM
        override var environment: KPassportEnvironment = KPassportEnvironment.PRODUCTION
        override var isShowSkipButton: Boolean = true
        override var isShowSettingsButton: Boolean = true
        override var isFinishWithoutDialogOnError: Boolean = false
        override var lottieSpinnerResId: Int? = null
        override var backgroundResId: Int? = null
        override var skipBackButton: Boolean = false
        override var origin: String? = null

        fun withTheme(theme: PassportTheme) = apply {
            this.theme = theme
        }

        /**
         * The raw int is mapped through KPassportEnvironment.from; the builder keeps the K type
         * and build unwraps it with .environment.
         */
        fun withEnvironment(environment: IntValue) = apply {
            this.environment = KPassportEnvironment.from(environment)
        }

        fun withShowSkipButton(showSkipButton: Boolean) = apply {
            this.isShowSkipButton = showSkipButton
        }

        fun build(): AuthByQrProperties = AuthByQrProperties(
            theme,
            environment.environment,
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
         * Converts any PassportFlags, including the builder, into the parcelable form by mapping
         * its environment to the impl type.
         */
        fun from(passportProperties: PassportFlags): AuthByQrProperties {
            return AuthByQrProperties(
                passportProperties.theme,
                passportProperties.environment.toPassportEnvironment(),
                passportProperties.isShowSkipButton,
                passportProperties.isShowSettingsButton,
                passportProperties.isFinishWithoutDialogOnError,
                passportProperties.lottieSpinnerResId,
                passportProperties.backgroundResId,
                passportProperties.skipBackButton,
                passportProperties.origin
            )
        }

        /**
         * Unlike AccountNotAuthorizedProperties.fromBundle, no class loader is set on the bundle
         * here before the read.
         */
        fun fromBundle(bundle: Bundle): AuthByQrProperties {
            return bundle.getParcelable(AUTH_BY_QR_PROPERTIES) ?: error("No $AUTH_BY_QR_PROPERTIES in bundle")
        }
    }
}
