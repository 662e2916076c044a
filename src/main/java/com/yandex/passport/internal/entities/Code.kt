/*
 * Holds a code value with its environment and an integer expiresIn. It has value equality across
 * all three fields and can be sent in a Parcel through CREATOR. The write and read sequences in
 * writeToParcel and createFromParcel mirror each other field by field.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.impl.PassportEnvironmentImpl

class Code(
    val environment: PassportEnvironmentImpl,
    val value: String,
    val expiresIn: Int,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Code) return false
        if (environment != other.environment) return false
        if (value != other.value) return false
        if (expiresIn != other.expiresIn) return false
        return true
    }

    override fun hashCode(): Int {
        var result = environment.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + expiresIn.hashCode()
        return result
    }

    override fun toString(): String = "Code(environment=$environment, value=$value, expiresIn=$expiresIn)"

    override fun describeContents(): Int = 0

    /**
     * The order is environment, value, expiresIn, and createFromParcel reads in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(environment, flags)
        parcel.writeString(value)
        parcel.writeInt(expiresIn)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Code> {
            // The environment is unparcelled with Code's class loader. A null environment or value
            // throws through !!, while expiresIn reads a plain int.
            override fun createFromParcel(parcel: Parcel) =
                Code(
                    environment = parcel.readParcelable(Code::class.java.classLoader)!!,
                    value = parcel.readString()!!,
                    expiresIn = parcel.readInt(),
                )

            override fun newArray(size: Int) = arrayOfNulls<Code>(size)
        }

        const val SIZE = 8
    }
}
