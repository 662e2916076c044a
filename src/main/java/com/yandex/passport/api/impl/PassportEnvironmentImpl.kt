package com.yandex.passport.api.impl

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.IntValue
import com.yandex.passport.api.PassportEnvironment

/**
 * The concrete environment carried inside uids and properties, one constant per number.
 */
public enum class PassportEnvironmentImpl(private val integer: Int) : PassportEnvironment, Parcelable {
    PRODUCTION(1),
    TEAM_PRODUCTION(2),
    TESTING(3),
    TEAM_TESTING(4),
    RC(5);

    override fun getInteger(): Int = integer

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(integer)
    }

    public companion object {
        @JvmField
        public val DEFAULT: PassportEnvironmentImpl = PRODUCTION

        /** An unknown number reads as production. */
        @JvmStatic
        public fun from(integer: Int): PassportEnvironmentImpl = entries.firstOrNull { it.integer == integer } ?: PRODUCTION

        @JvmStatic
        public fun from(value: IntValue): PassportEnvironmentImpl = from(value.integer)

        /**
         * Team accounts are named with a "-team." mail domain; every other login belongs to
         * production.
         */
        @JvmStatic
        public fun fromAccountName(name: String?): PassportEnvironmentImpl =
            if (name != null && name.substringAfter('@', "").contains("-team.")) TEAM_PRODUCTION else PRODUCTION

        @JvmField
        public val CREATOR: Parcelable.Creator<PassportEnvironmentImpl> = object : Parcelable.Creator<PassportEnvironmentImpl> {
            override fun createFromParcel(parcel: Parcel): PassportEnvironmentImpl = from(parcel.readInt())

            override fun newArray(size: Int): Array<PassportEnvironmentImpl?> = arrayOfNulls(size)
        }
    }
}
