/*
 * Gives a typed set of enum constants on top of a BitFlagHolder, where each constant's value picks
 * its bit. Add, remove, query and equality all pass through to the wrapped holder, and parceling
 * nests that holder.
 */
package com.yandex.passport.common.bitflag

import android.os.Parcel
import android.os.Parcelable

class EnumFlagHolder<T>(
    private val wrapped: BitFlagHolder = BitFlagHolder()
) : Parcelable
        where T : Enum<T>, T : BitFlag {

    constructor(vararg ts: T) : this(ts.asIterable())

    // Adding the same constant twice sets the same bit again, so duplicates in tList are harmless.
    constructor(tList: Iterable<T>) : this(BitFlagHolder().apply {
        for (item in tList) {
            addFlag(item.value)
        }
    })

    operator fun contains(t: T): Boolean {
        return wrapped.hasFlag(t.value)
    }

    fun getFlags(): BitFlagHolder {
        // Returns the live holder, not a copy, so flags changed through it show up in this object.
        return wrapped
    }

    fun remove(t: T) {
        wrapped.clearFlag(t.value)
    }

    fun clear() {
        wrapped.clearAll()
    }

    override fun describeContents(): Int {
        return 0
    }

    fun add(t: T) {
        wrapped.addFlag(t.value)
    }

    operator fun set(t: T, value: Boolean) {
        if (value) {
            add(t)
        } else {
            remove(t)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Only the bits are compared, so holders over different enum types with the same bits are
        // equal.
        return (other as? EnumFlagHolder<*>)?.wrapped == wrapped
    }

    override fun hashCode(): Int {
        return wrapped.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(wrapped, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnumFlagHolder<*>> = object : Parcelable.Creator<EnumFlagHolder<*>> {
            override fun createFromParcel(parcel: Parcel): EnumFlagHolder<*> {
                // The enum type is not stored in the Parcel, so the holder is rebuilt as
                // EnumFlagHolder<Nothing>; the !! fails if the nested holder is missing.
                return EnumFlagHolder<Nothing>(
                    parcel.readParcelable<BitFlagHolder>(
                        EnumFlagHolder::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<EnumFlagHolder<*>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
