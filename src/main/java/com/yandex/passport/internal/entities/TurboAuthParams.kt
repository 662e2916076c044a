/*
 * Carries the optional phone number, email, first name and last name of a TurboAuth as a concrete
 * Parcelable class. The secondary constructor copies any TurboAuth into it, and equals and
 * hashCode cover all four fields. writeToParcel writes the four strings in the same order CREATOR
 * reads them.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.TurboAuth

class TurboAuthParams(
    override val phoneNumber: String?,
    override val email: String?,
    override val firstName: String?,
    override val lastName: String?
) : Parcelable,
    TurboAuth {

    /**
     * Copies the four properties so that an arbitrary TurboAuth implementation can be turned into
     * this parcelable form.
     */
    constructor(params: TurboAuth) : this(
        params.phoneNumber,
        params.email,
        params.firstName,
        params.lastName
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only another TurboAuthParams can be equal, so a different TurboAuth implementation with
     * identical values compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TurboAuthParams) {
            return false
        }
        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        if (firstName != other.firstName) return false
        return lastName == other.lastName
    }

    /**
     * Each null field adds 0, so an instance with all four fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = phoneNumber?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        return result * 31 + (lastName?.hashCode() ?: 0)
    }

    override fun toString() =
        "TurboAuthParams(phoneNumber=$phoneNumber, email=$email, firstName=$firstName, " +
                "lastName=$lastName)"

    /**
     * Every field is nullable, so writeString may write nulls and the reader takes them back
     * without assertions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        dest.writeString(email)
        dest.writeString(firstName)
        dest.writeString(lastName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TurboAuthParams?> =
            object : Parcelable.Creator<TurboAuthParams?> {
                override fun createFromParcel(parcel: Parcel): TurboAuthParams {
                    return TurboAuthParams(
                        phoneNumber = parcel.readString(),
                        email = parcel.readString(),
                        firstName = parcel.readString(),
                        lastName = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TurboAuthParams?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
