/*
 * Parcelable value that pairs an ownership flag with a YaBankCardType, and equals and hashCode
 * both use these two fields. writeToParcel and the Creator must keep the same order: the flag
 * first as an int, then the enum by name.
 */
package com.yandex.payment.sdk.model.data

import android.os.Parcel
import android.os.Parcelable
import com.yandex.payment.sdk.core.data.YaBankCardType

class PartnerInfo(
    val isYabankCardOwner: Boolean,
    val type: YaBankCardType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PartnerInfo) {
            return false
        }
        if (isYabankCardOwner != other.isYabankCardOwner) {
            return false
        }
        return type == other.type
    }

    override fun hashCode(): Int {
        // For example, an owner with a given type hashes to 31 + type.hashCode(), and a non-owner
        // hashes to type.hashCode().
        var result = if (isYabankCardOwner) 1 else 0
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartnerInfo(isYabankCardOwner=$isYabankCardOwner, type=$type)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isYabankCardOwner) 1 else 0)
        dest.writeString(type.name)
    }

    class Creator : Parcelable.Creator<PartnerInfo> {
        override fun createFromParcel(source: Parcel): PartnerInfo {
            // Any non-zero int reads as true; valueOf throws if the name matches no constant, and
            // !! throws if the string is null.
            return PartnerInfo(source.readInt() != 0, YaBankCardType.valueOf(source.readString()!!))
        }

        override fun newArray(size: Int): Array<PartnerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerInfo> = Creator()
    }
}
