/*
 * Bundles a theme, an environment, custom web parameters and two UI flags into a Parcelable, where
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.yandex.passport.api.impl

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportTheme

internal data class UserIdProperties(
    val theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM,
    val environment: PassportEnvironmentImpl = PassportEnvironmentImpl.DEFAULT,
    val customWebParams: Map<String, String> = emptyMap(),
    val showLoading: Boolean = true,
    val showUi: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order is theme name, environment, map size, then each key and value, then the two flags
     * as ints, and createFromParcel reads this same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(theme.name)
            writeParcelable(environment, flags)

            // The size goes first so the reader knows how many pairs follow, and an empty map
            // writes only 0.
            writeInt(customWebParams.size)
            for ((name, value) in customWebParams) {
                writeString(name)
                writeString(value)
            }
            writeInt(if (showLoading) 1 else 0)
            writeInt(if (showUi) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserIdProperties> {

        override fun newArray(size: Int): Array<UserIdProperties?> = arrayOfNulls(size)

        /**
         * The theme is rebuilt with valueOf on the stored name, so a name that PassportTheme lacks
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): UserIdProperties {
            return with(parcel) {
                UserIdProperties(
                    PassportTheme.valueOf(readString()!!),
                    readParcelable(UserIdProperties::class.java.classLoader)!!,
                    mutableMapOf<String, String>().apply {
                        val size = readInt()
                        for (i in 0 until size) {
                            this[readString()!!] = readString()!!
                        }
                    },
                    readInt() != 0,
                    readInt() != 0
                )
            }
        }
    }
}
