/*
 * Holds the visual settings of the sign-in screens as an immutable, parcelable value, with a
 * mutable Builder and a conversion from any PassportVisualProperties. Builder fields take
 * interface-typed nested properties, and build hands the builder to the companion from, which
 * turns them into AccountListProperties and ProgressPropertiesImpl through the extension
 * converters. Two fields, isAuthorizationLocked and accountMessage, are not in the interface, so
 * they survive only when the source is a Builder or a VisualProperties. writeToParcel and
 * Creator.createFromParcel share one positional field order, and any new field must be added at
 * the same place in both.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountListProperties2
import com.yandex.passport.api.PassportIdentifierHintVariant
import com.yandex.passport.api.PassportVisualProperties
import com.yandex.passport.api.ProgressProperties

/**
 * Constructor defaults mirror the Builder's field defaults, so social sign-in is the only flag
 * that starts as true.
 */
@PublishedApi
internal data class VisualProperties(
    override val isNoReturnToHost: Boolean = false,
    override val isSkipButtonShown: Boolean = false,
    override val blockBackButton: Boolean = false,
    override val identifierHintVariant: PassportIdentifierHintVariant = PassportIdentifierHintVariant.LOGIN_OR_PHONE,
    override val isSocialAuthorizationEnabled: Boolean = true,
    override val authMessage: String? = null,
    override val usernameMessage: String? = null,
    override val registrationMessage: String? = null,
    override val deleteAccountMessage: String? = null,
    override val isPreferPhonishAuth: Boolean = false,
    override val isChoosingAnotherAccountOnReloginButtonHidden: Boolean = false,
    override val customLogoText: String? = null,
    override val accountListProperties: AccountListProperties = AccountListProperties.createDefault(),
    override val progressProperties: ProgressPropertiesImpl = ProgressPropertiesImpl.createDefault(),
    override val isShowBackgroundAfterAuth: Boolean = false,
    /** Whether the host locks the sign-in: no other account may be signed in from these screens. */
    val isAuthorizationLocked: Boolean = false,
    /** The message the account list shows with each account. */
    val accountMessage: String? = null,
) : PassportVisualProperties, Parcelable {

    /**
     * Writes fields positionally with no tags: booleans become 1 or 0 and nulls are left to
     * writeString, so the order here is the contract that createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isNoReturnToHost) 1 else 0)
        dest.writeInt(if (isSkipButtonShown) 1 else 0)
        dest.writeInt(if (blockBackButton) 1 else 0)
        // The enum travels as its name; on read, valueOf throws IllegalArgumentException if the
        // string matches no PassportIdentifierHintVariant constant.
        dest.writeString(identifierHintVariant.name)
        dest.writeInt(if (isSocialAuthorizationEnabled) 1 else 0)
        dest.writeString(authMessage)
        dest.writeString(usernameMessage)
        dest.writeString(registrationMessage)
        dest.writeString(deleteAccountMessage)
        dest.writeInt(if (isPreferPhonishAuth) 1 else 0)
        dest.writeInt(if (isChoosingAnotherAccountOnReloginButtonHidden) 1 else 0)
        dest.writeString(customLogoText)
        // Nested properties are written inline by their own writeToParcel, not as tagged
        // parcelables, so the reader must call the matching CREATOR at exactly this position.
        accountListProperties.writeToParcel(dest, flags)
        progressProperties.writeToParcel(dest, flags)
        dest.writeInt(if (isShowBackgroundAfterAuth) 1 else 0)
        // The two fields outside the interface come last, after isShowBackgroundAfterAuth,
        // matching the last two constructor arguments read back.
        dest.writeInt(if (isAuthorizationLocked) 1 else 0)
        dest.writeString(accountMessage)
    }

    /**
     * Zero flags no special contents such as file descriptors inside the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances by reading the parcel in the same order writeToParcel wrote it; the
     * arguments are positional, so they must also follow the constructor's parameter order.
     */
    @PublishedApi
    internal object Creator : Parcelable.Creator<VisualProperties> {
        override fun createFromParcel(parcel: Parcel): VisualProperties {
            // readInt() != 0 maps the written 1 back to true and 0 to false; the !! on the hint
            // variant throws if that slot held null.
            return VisualProperties(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                PassportIdentifierHintVariant.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                AccountListProperties.CREATOR.createFromParcel(parcel),
                ProgressPropertiesImpl.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        /**
         * Returns an array of nulls that the Parcelable machinery fills in.
         */
        override fun newArray(size: Int): Array<VisualProperties?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Mutable builder behind the PassportVisualProperties builder interface. Its nested properties are
     * typed by interface, and build converts them to the implementation types.
     */
    @PublishedApi
    internal class Builder : PassportVisualProperties.Builder {
        override var isNoReturnToHost: Boolean = false
        override var isSkipButtonShown: Boolean = false
        override var blockBackButton: Boolean = false
        override var identifierHintVariant: PassportIdentifierHintVariant = PassportIdentifierHintVariant.LOGIN_OR_PHONE
        override var isSocialAuthorizationEnabled: Boolean = true
        override var authMessage: String? = null
        override var usernameMessage: String? = null
        override var registrationMessage: String? = null
        override var deleteAccountMessage: String? = null
        override var isPreferPhonishAuth: Boolean = false
        override var isChoosingAnotherAccountOnReloginButtonHidden: Boolean = false
        override var customLogoText: String? = null
        /**
         * Typed by the interface so any AccountListProperties2 can be assigned; build converts it
         * to AccountListProperties.
         */
        override var accountListProperties: AccountListProperties2 = AccountListProperties.createDefault()
        /**
         * Likewise typed by the ProgressProperties interface; build converts it to
         * ProgressPropertiesImpl.
         */
        override var progressProperties: ProgressProperties = ProgressPropertiesImpl.createDefault()
        override var isShowBackgroundAfterAuth: Boolean = false
        /**
         * Not part of the builder interface, so it is set only directly on this class or copied by
         * from from a VisualProperties or Builder.
         */
        var isAuthorizationLocked: Boolean = false
        var accountMessage: String? = null

        /**
         * Chained setter required by the builder interface; it returns this so calls can follow.
         */
        override fun progressProperties(progressProperties: ProgressProperties): Builder {
            this.progressProperties = progressProperties
            return this
        }

        /**
         * Copies every interface value from source, with nested properties copied by reference and
         * unconverted; a null source leaves the builder unchanged. For a source of any other type,
         * isAuthorizationLocked and accountMessage keep what this builder already held rather than
         * being reset.
         */
        fun from(source: PassportVisualProperties?): Builder {
            if (source != null) {
                isNoReturnToHost = source.isNoReturnToHost
                isSkipButtonShown = source.isSkipButtonShown
                blockBackButton = source.blockBackButton
                identifierHintVariant = source.identifierHintVariant
                isSocialAuthorizationEnabled = source.isSocialAuthorizationEnabled
                authMessage = source.authMessage
                usernameMessage = source.usernameMessage
                registrationMessage = source.registrationMessage
                deleteAccountMessage = source.deleteAccountMessage
                isPreferPhonishAuth = source.isPreferPhonishAuth
                isChoosingAnotherAccountOnReloginButtonHidden = source.isChoosingAnotherAccountOnReloginButtonHidden
                customLogoText = source.customLogoText
                accountListProperties = source.accountListProperties
                progressProperties = source.progressProperties
                isShowBackgroundAfterAuth = source.isShowBackgroundAfterAuth
                // Only these two types carry the extra fields, so other PassportVisualProperties
                // implementations cannot supply them.
                if (source is VisualProperties) {
                    isAuthorizationLocked = source.isAuthorizationLocked
                    accountMessage = source.accountMessage
                } else if (source is Builder) {
                    isAuthorizationLocked = source.isAuthorizationLocked
                    accountMessage = source.accountMessage
                }
            }
            // Returns this so a copy can be chained, as in Builder().from(existing).build().
            return this
        }

        /**
         * Delegates to the companion from, which performs the nested interface-to-implementation
         * conversions.
         */
        fun build(): VisualProperties {
            return VisualProperties.from(this)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VisualProperties> = Creator

        /**
         * Seen from Java as createDefault(); each access builds a fresh instance through an empty
         * Builder.
         */
        @get:JvmName("createDefault")
        val default: VisualProperties
            get() = Builder().build()

        /**
         * Creates [VisualProperties] with values from [PassportVisualProperties].
         */
        fun from(passportVisualProperties: PassportVisualProperties): VisualProperties {
            // Copies every interface value and converts the nested list and progress properties to
            // implementation types. The extra fields depend on the runtime type: a Builder with
            // isAuthorizationLocked = true gives true, while a plain PassportVisualProperties
            // implementation gives false and a null accountMessage.
            return VisualProperties(
                isNoReturnToHost = passportVisualProperties.isNoReturnToHost,
                isSkipButtonShown = passportVisualProperties.isSkipButtonShown,
                blockBackButton = passportVisualProperties.blockBackButton,
                identifierHintVariant = passportVisualProperties.identifierHintVariant,
                isSocialAuthorizationEnabled = passportVisualProperties.isSocialAuthorizationEnabled,
                usernameMessage = passportVisualProperties.usernameMessage,
                authMessage = passportVisualProperties.authMessage,
                registrationMessage = passportVisualProperties.registrationMessage,
                deleteAccountMessage = passportVisualProperties.deleteAccountMessage,
                isPreferPhonishAuth = passportVisualProperties.isPreferPhonishAuth,
                isChoosingAnotherAccountOnReloginButtonHidden = passportVisualProperties.isChoosingAnotherAccountOnReloginButtonHidden,
                customLogoText = passportVisualProperties.customLogoText,
                accountListProperties = passportVisualProperties.accountListProperties.toAccountListProperties(),
                progressProperties = passportVisualProperties.progressProperties.toProgressProperties(),
                isShowBackgroundAfterAuth = passportVisualProperties.isShowBackgroundAfterAuth,
                isAuthorizationLocked = when (passportVisualProperties) {
                    is Builder -> passportVisualProperties.isAuthorizationLocked
                    is VisualProperties -> passportVisualProperties.isAuthorizationLocked
                    else -> false
                },
                accountMessage = when (passportVisualProperties) {
                    is Builder -> passportVisualProperties.accountMessage
                    is VisualProperties -> passportVisualProperties.accountMessage
                    else -> null
                },
            )
        }
    }
}
