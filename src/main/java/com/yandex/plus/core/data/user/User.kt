/*
 * Holds a user's puid, avatar and Family, and writes them to a Parcel as two strings followed by
 * the family's own layout. UserCreator reads them back in that order through Family.CREATOR.
 * Equality and hashing cover all three fields.
 */
package com.yandex.plus.core.data.user

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.family.Family

public class User(
    private val puid: String,
    private val avatar: String,
    private val family: Family,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (puid != other.puid) return false
        if (avatar != other.avatar) return false
        if (family != other.family) return false

        return true
    }

    override fun hashCode(): Int {
        var result = puid.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + family.hashCode()
        return result
    }

    override fun toString(): String {
        return "User(puid=$puid, avatar=$avatar, family=$family)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(puid)
        out.writeString(avatar)
        // The family is written last and inline, so its capacity, head and members follow the
        // avatar string directly in the parcel.
        family.writeToParcel(out, flags)
    }

    companion object {
        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<User> = UserCreator()
    }

    class UserCreator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // A null puid or avatar fails the !! assertion and throws before the family is read.
            return User(
                puid = parcel.readString()!!,
                avatar = parcel.readString()!!,
                family = Family.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
