/*
 * Holds a purchase token and a replacement strategy, and carries them across Android Parcels.
 * Equality and hashing are by value over both fields. writeToParcel writes the token string and
 * then hands the same parcel to the Strategy enum, which writes its constant name. ParamsCreator
 * reads the two back in that same order, so the write and read sequences must be changed together.
 */
package com.yandex.plus.pay.repository.api.model.offers

import android.os.Parcel
import android.os.Parcelable

public class InAppReplacementParams(
    /**
     * The purchase token of the In-App Skus that should be replaced.
     */
    public val purchaseToken: String,

    /**
     * Strategy of the replacement.
     */
    public val strategy: Strategy
) : Parcelable {

    /**
     * Compares by value, so two instances with the same token and strategy count as equal even
     * when they are separate objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppReplacementParams) return false

        if (purchaseToken != other.purchaseToken) return false
        if (strategy != other.strategy) return false

        return true
    }

    /**
     * The hash is 31 * token hash + strategy hash, built from the same two fields as equals, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = purchaseToken.hashCode()
        result = 31 * result + strategy.hashCode()
        return result
    }

    override fun toString(): String =
        "InAppReplacementParams(purchaseToken=$purchaseToken, strategy=$strategy)"

    override fun describeContents(): Int = 0

    /**
     * The order here (token, then strategy) must match what ParamsCreator reads at
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchaseToken)
        strategy.writeToParcel(parcel, flags)
    }

    public enum class Strategy : Parcelable {
        CHARGE_FULL_PRICE,
        DEFERRED;

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the constant name rather than the ordinal, so reordering the constants keeps
            // parcels readable, but a renamed constant makes valueOf throw on reading.
            parcel.writeString(name)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Strategy> = StrategyCreator()

            public class StrategyCreator : Parcelable.Creator<Strategy> {
                override fun createFromParcel(parcel: Parcel): Strategy {
                    // A null string fails at !! with NullPointerException, and an unknown name
                    // makes valueOf throw IllegalArgumentException.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Strategy?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<InAppReplacementParams> = ParamsCreator()

        public class ParamsCreator : Parcelable.Creator<InAppReplacementParams> {
            // Reads the token first, then lets Strategy.CREATOR continue from the same parcel
            // position, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel): InAppReplacementParams {
                return InAppReplacementParams(
                    purchaseToken = parcel.readString()!!,
                    strategy = Strategy.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<InAppReplacementParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
