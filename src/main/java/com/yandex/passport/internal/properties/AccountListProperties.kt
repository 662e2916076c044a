/*
 * Holds the account-list screen settings as an immutable value that can be sent across processes
 * in a Parcel. A mutable nested builder starts from fixed defaults, and its values are turned into
 * an instance through `toAccountListProperties()`. The companion's `from` copies any
 * `AccountListProperties2` implementation into this concrete type. `writeToParcel` and `CREATOR`
 * must write and read the four fields in the same order, or every later field is read from the
 * wrong bytes.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.api.AccountListProperties2
import com.yandex.passport.api.AccountListShowMode

@PublishedApi
internal data class AccountListProperties(
    override val showMode: AccountListShowMode,
    override val branding: AccountListBranding,
    override val showCloseButton: Boolean,
    override val markPlusUsers: Boolean,
) : AccountListProperties2, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum travels by its name, and `CREATOR` restores it with `valueOf`, so renaming a
        // constant makes reading data written under the old name throw.
        dest.writeString(showMode.name)
        dest.writeParcelable(branding, flags)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (showCloseButton) 1 else 0)
        dest.writeInt(if (markPlusUsers) 1 else 0)
    }

    internal class AccountListPropertiesBuilder : AccountListProperties2.AccountListPropertiesBuilder {
        /**
         * These defaults also decide what `createDefault` returns.
         */
        override var showMode: AccountListShowMode = AccountListShowMode.FULLSCREEN
        override var branding: AccountListBranding = AccountListBranding.Yandex
        override var showCloseButton: Boolean = true
        override var markPlusUsers: Boolean = false

        fun build(): AccountListProperties2 = toAccountListProperties()

        // Copies every value of the given properties; a null argument leaves the builder unchanged.
        fun from(properties: AccountListProperties2?): AccountListPropertiesBuilder {
            if (properties != null) {
                showMode = properties.showMode
                branding = properties.branding
                showCloseButton = properties.showCloseButton
                markPlusUsers = properties.markPlusUsers
            }
            return this
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountListProperties> = object : Parcelable.Creator<AccountListProperties> {
            // Reads fields in exactly the order `writeToParcel` wrote them, and the `!!` throws if
            // the name or the branding comes back null.
            override fun createFromParcel(parcel: Parcel): AccountListProperties = AccountListProperties(
                showMode = AccountListShowMode.valueOf(parcel.readString()!!),
                branding = parcel.readParcelable<AccountListBranding>(AccountListProperties::class.java.classLoader)!!,
                showCloseButton = (parcel.readInt() != 0),
                markPlusUsers = (parcel.readInt() != 0),
            )

            override fun newArray(size: Int): Array<AccountListProperties?> = arrayOfNulls(size)
        }

        fun createDefault(): AccountListProperties = AccountListPropertiesBuilder().toAccountListProperties()

        /**
         * Unlike the builder's `from`, this takes a non-null value and always makes a new
         * instance, even when the argument already is one.
         */
        fun from(properties: AccountListProperties2) = AccountListProperties(
            showMode = properties.showMode,
            branding = properties.branding,
            showCloseButton = properties.showCloseButton,
            markPlusUsers = properties.markPlusUsers
        )
    }
}
