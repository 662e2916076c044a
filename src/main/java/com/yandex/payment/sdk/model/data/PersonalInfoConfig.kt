/*
 * Holds the mode governing personal-info fields and switches for name, phone and email, built
 * through a chained Builder. It is parceled as the mode's name followed by three 1/0 flags, and
 * CREATOR reads them back in that same order. PersonalInfoVisibility combines this config with
 * payer data to decide what is shown.
 */
package com.yandex.payment.sdk.model.data

import android.os.Parcel
import android.os.Parcelable

internal class PersonalInfoConfig(
    val mode: PersonalInfoMode,
    val showName: Boolean,
    val showPhone: Boolean,
    val showEmail: Boolean
) : Parcelable {

    /**
     * A builder used without any setter yields mode HIDE with all three fields off, which differs
     * from the companion's default.
     */
    class Builder {

        private var mode: PersonalInfoMode = PersonalInfoMode.HIDE

        private var showName: Boolean = false

        private var showPhone: Boolean = false

        private var showEmail: Boolean = false

        fun setMode(mode: PersonalInfoMode) = apply {
            this.mode = mode
        }

        fun setShowName(showName : Boolean) = apply {
            this.showName = showName
        }

        fun setShowPhone(showPhone : Boolean) = apply {
            this.showPhone = showPhone
        }

        fun setShowEmail(showEmail : Boolean) = apply {
            this.showEmail = showEmail
        }

        fun build() = PersonalInfoConfig(
            mode = mode,
            showName = showName,
            showPhone = showPhone,
            showEmail = showEmail
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The mode is stored by name and restored with valueOf, which throws if the reading code
        // has no constant of that name.
        out.writeString(mode.name)
        out.writeInt(if (showName) 1 else 0)
        out.writeInt(if (showPhone) 1 else 0)
        out.writeInt(if (showEmail) 1 else 0)
    }

    internal companion object {

        /**
         * Shared preset: SHOW_IF_NOT_AUTHORIZED with name, phone and email all on.
         * AdditionalSettings.Builder starts from it and PersonalInfoVisibility.createHidden pairs
         * it with a false flag.
         */
        val default = Builder()
            .setMode(PersonalInfoMode.SHOW_IF_NOT_AUTHORIZED)
            .setShowName(true)
            .setShowPhone(true)
            .setShowEmail(true)
            .build()

        @JvmField
        val CREATOR: Parcelable.Creator<PersonalInfoConfig> =
            object : Parcelable.Creator<PersonalInfoConfig> {
                override fun createFromParcel(parcel: Parcel): PersonalInfoConfig =
                    PersonalInfoConfig(
                        mode = PersonalInfoMode.valueOf(parcel.readString()!!),
                        showName = parcel.readInt() != 0,
                        showPhone = parcel.readInt() != 0,
                        showEmail = parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<PersonalInfoConfig?> = arrayOfNulls(size)
            }
    }
}
