/*
 * Wraps an intro plan from the pay API's composite-offer model so it can serve as the adapter's
 * composite-offer plan and travel through Android Parcels. Equality, hashing and the text form all
 * rest on the wrapped plan alone. Parceling writes only that plan, so CREATOR rebuilds an equal
 * wrapper from it.
 */
package com.yandex.plus.pay.adapter.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.serialization.Serializable

@Serializable
internal class IntroPlanImpl(
    private val actualPlan: BelveRenCompositeOffers.Offer.Plan.Intro
) : PlusPaySdkAdapter.CompositeOffer.Plan {
    private val price: PlusPaySdkAdapter.Price by lazy {
        actualPlan.price.mapPrice()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check accepts only another IntroPlanImpl; a different plan
        // type is never equal even if the wrapped data matches.
        if (javaClass != other?.javaClass) return false
        other as IntroPlanImpl
        return actualPlan == other.actualPlan
    }

    override fun hashCode(): Int = actualPlan.hashCode()

    override fun toString(): String {
        return "IntroPlanImpl(actualPlan=$actualPlan)"
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(actualPlan, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntroPlanImpl> {
            override fun newArray(len: Int): Array<IntroPlanImpl?> = arrayOfNulls(len)

            // Reads back the single parcelable written by writeToParcel using this class's class
            // loader; the non-null assertion throws if the parcel held null at that position.
            override fun createFromParcel(parcel: Parcel): IntroPlanImpl = IntroPlanImpl(
                actualPlan = parcel.readParcelable<BelveRenCompositeOffers.Offer.Plan.Intro>(
                    IntroPlanImpl::class.java.classLoader
                )!!
            )
        }
    }
}
