/*
 * Stores a set of integer flags as the bits of one unsigned 32-bit value that survives a Parcel
 * round trip. The add, clear and has methods all go through mask to turn a flag value into its
 * bit.
 */
package com.yandex.passport.common.bitflag

import android.os.Parcel
import android.os.Parcelable

open class BitFlagHolder(
    private var flags: UInt = 0u
) : Parcelable {

    /** A flag's value is the index of its bit. */
    private fun mask(flagValue: Int): UInt = 1u shl flagValue

    fun hasFlag(flagValue: Int): Boolean {
        // Only flag values 0 to 31 give distinct bits, because the shift count is taken modulo 32.
        // For example, addFlag(3) on empty flags gives 8, and hasFlag(3) then finds bit 3 set.
        return flags and mask(flagValue) != 0u
    }

    fun clearFlag(flagValue: Int) {
        flags = flags and mask(flagValue).inv()
    }

    fun clearAll() {
        flags = 0u
    }

    fun addFlag(flagValue: Int) {
        flags = flags or mask(flagValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is BitFlagHolder && flags == other.flags
    }

    override fun hashCode(): Int {
        return flags.toInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // toInt keeps the bit pattern, so flag 31 is written as a negative Int, and toUInt in
        // CREATOR restores it exactly.
        dest.writeInt(this.flags.toInt())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BitFlagHolder> = object : Parcelable.Creator<BitFlagHolder> {
            override fun createFromParcel(parcel: Parcel): BitFlagHolder {
                return BitFlagHolder(parcel.readInt().toUInt())
            }

            override fun newArray(size: Int): Array<BitFlagHolder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
