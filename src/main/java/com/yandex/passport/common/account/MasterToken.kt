/*
 * Wraps a possibly absent master token string and carries it across Android parcels as a single
 * nullable string. create and valueOrDash mirror each other: a null value prints as a dash, and a
 * dash read back through create becomes null again.
 */
package com.yandex.passport.common.account

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.exception.InvalidTokenException

data class MasterToken(
    val value: String?
) : Parcelable {
    @Throws(InvalidTokenException::class)
    fun requireValue(): String {
        // Throws only when value is null. The dash and "invalid_master_token" strings are returned
        // as they are, even though isInvalid reports them.
        return value ?: throw InvalidTokenException()
    }

    fun valueOrDash(): String {
        return value ?: "-"
    }

    /**
     * A token built through the constructor with a dash is invalid here, even though create would
     * have stored null for it.
     */
    val isInvalid: Boolean
        get() = value == null || value == "invalid_master_token" || value == "-"

    companion object {
        const val UNSET = 0
        @JvmField
        val CREATOR: Parcelable.Creator<MasterToken> = object : Parcelable.Creator<MasterToken> {
            override fun createFromParcel(parcel: Parcel): MasterToken {
                return MasterToken(parcel.readString())
            }

            override fun newArray(size: Int): Array<MasterToken?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun create(s: String?): MasterToken {
            // For example, create("") and create("-") both give a null value, and create("abc")
            // keeps "abc".
            return MasterToken(if (s != null && s.length > 0 && s != "-") s else null)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }
}
