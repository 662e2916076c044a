/*
 * Pairs an optional Balance with a Subscription status, and compares and hashes both.
 * writeToParcel writes a 1/0 presence flag, then the balance only when present, then the
 * subscription's constant name. CREATOR reads the flag, the optional balance and the name in that
 * order.
 */
package com.yandex.plus.home.repository.api.model.plusstate

import android.os.Parcel
import android.os.Parcelable

class PlusState(
    val balance: Balance?,
    val subscription: Subscription
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlusState) return false
        if (balance != other.balance) return false
        if (subscription != other.subscription) return false
        return true
    }

    override fun hashCode(): Int {
        // A null balance contributes 0 to the hash.
        var result = balance?.hashCode() ?: 0
        result = 31 * result + subscription.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlusState(balance=$balance, subscription=$subscription)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (balance != null) {
            // The flag tells CREATOR whether Balance data follows; with 0, nothing is written for
            // the balance.
            dest.writeInt(1)
            balance.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(subscription.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlusState> = object : Parcelable.Creator<PlusState> {
            override fun createFromParcel(parcel: Parcel): PlusState {
                // Any nonzero flag is taken as present.
                val balance = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel)
                // valueOf throws IllegalArgumentException when the stored name matches no
                // constant, so constant names must be the same when writing and reading.
                val subscription = Subscription.valueOf(parcel.readString()!!)
                return PlusState(balance, subscription)
            }

            override fun newArray(size: Int): Array<PlusState?> = arrayOfNulls(size)
        }
    }
}
