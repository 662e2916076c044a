/*
 * Identifies an account by an environment plus a positive numeric value, and can travel in a
 * Parcel. Equality and hashing use both fields. writeToParcel and UidCreator must keep the same
 * order, environment first and then the long, for a round trip to work.
 */
package com.yandex.passport.common.core

import android.os.Parcel
import android.os.Parcelable

class Uid(
    val environment: Environment,
    val value: Long
) : Parcelable {

    init {
        // Zero or negative values throw IllegalArgumentException. createFromParcel goes through
        // this constructor, so parcelled data is checked too.
        require(value > 0) { "uid value must be a positive number" }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uid) return false
        if (environment != other.environment) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: value 5 gives environment.hashCode() * 31 + 5, so equal Uids hash alike.
        return environment.hashCode() * 31 + value.hashCode()
    }

    override fun toString(): String {
        return "Uid(environment=$environment, value=$value)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        environment.writeToParcel(dest, flags)
        dest.writeLong(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Uid> = UidCreator()
    }

    class UidCreator : Parcelable.Creator<Uid> {

        override fun createFromParcel(parcel: Parcel): Uid {
            return Uid(Environment.CREATOR.createFromParcel(parcel), parcel.readLong())
        }

        override fun newArray(size: Int): Array<Uid?> {
            return arrayOfNulls(size)
        }
    }
}
