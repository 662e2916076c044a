/*
 * Wraps a BelveRenCompositeOffers.Offer.Assets so it can be exposed through the adapter's
 * CompositeOffer.Assets interface, and forwards both button texts to it. Equality, hashing and
 * parceling all delegate to the wrapped object, so two wrappers around equal assets behave as one.
 */
package com.yandex.plus.pay.adapter.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.serialization.Serializable

@Serializable
internal class AssetsImpl(private val actualAssets: BelveRenCompositeOffers.Offer.Assets) :
    PlusPaySdkAdapter.CompositeOffer.Assets,
    Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetsImpl) return false

        if (actualAssets != other.actualAssets) return false

        return true
    }

    override fun hashCode(): Int {
        return actualAssets.hashCode()
    }

    override fun toString(): String {
        return "AssetsImpl(actualAssets=$actualAssets)"
    }

    override fun getButtonText(): String = actualAssets.buttonText
    override fun getButtonTextWithDetails(): String = actualAssets.buttonTextWithDetails

    override fun describeContents(): Int = 0

    /**
     * Writes only the wrapped assets as a nested Parcelable, which CREATOR reads back as the sole
     * constructor argument.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(actualAssets, flags)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetsImpl> = object : Parcelable.Creator<AssetsImpl> {
            override fun createFromParcel(parcel: Parcel): AssetsImpl {
                // The non-null assertion throws if the parcel holds null at this position.
                return AssetsImpl(parcel.readParcelable(AssetsImpl::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<AssetsImpl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
