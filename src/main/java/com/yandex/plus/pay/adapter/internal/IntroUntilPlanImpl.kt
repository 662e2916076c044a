/*
 * Adapts an intro-until plan from the pay API's composite-offer model to the adapter's plan
 * interface, keeping that plan as its only state. Two wrappers count as equal, hash alike and
 * print alike exactly when their wrapped plans do. A Parcel round trip stores just the wrapped
 * plan, and the CREATOR turns it back into a new wrapper.
 */
package com.yandex.plus.pay.adapter.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import kotlinx.serialization.Serializable

@Serializable
internal class IntroUntilPlanImpl(
    private val actualPlan: BelveRenCompositeOffers.Offer.Plan.IntroUntil
) : PlusPaySdkAdapter.CompositeOffer.Plan {
    private val price: PlusPaySdkAdapter.Price by lazy {
        actualPlan.price.mapPrice()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps an IntroUntilPlanImpl from ever equalling an
        // IntroPlanImpl, although both implement the same plan interface.
        if (javaClass != other?.javaClass) return false
        other as IntroUntilPlanImpl
        return actualPlan == other.actualPlan
    }

    override fun hashCode(): Int = actualPlan.hashCode()

    override fun toString(): String {
        return "IntroUntilPlanImpl(actualPlan=$actualPlan)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the wrapped plan goes into the parcel, so its own Parcelable code sets what is
        // stored; flags are passed straight through.
        dest.writeParcelable(actualPlan, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntroUntilPlanImpl> {
            override fun newArray(len: Int): Array<IntroUntilPlanImpl?> = arrayOfNulls(len)

            // Must read in the same order writeToParcel wrote, which is a single parcelable; a
            // null result makes the assertion throw.
            override fun createFromParcel(parcel: Parcel): IntroUntilPlanImpl = IntroUntilPlanImpl(
                actualPlan = parcel.readParcelable<BelveRenCompositeOffers.Offer.Plan.IntroUntil>(
                    IntroUntilPlanImpl::class.java.classLoader
                )!!
            )
        }
    }
}
