/*
 * Wraps one composite offer so it can be both kotlinx-serialized and passed through Android
 * Parcels as a nested Parcelable.
 */
package com.yandex.plus.home.subscription.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import kotlinx.serialization.Serializable

@Serializable
public data class CompositeSubscriptionProduct(
    public val offer: PlusPaySdkAdapter.CompositeOffer,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The offer is the only value written, so createFromParcel reads exactly one
            // Parcelable back.
            writeParcelable(offer, flags)
        }
    }

    public companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<CompositeSubscriptionProduct> = object : Parcelable.Creator<CompositeSubscriptionProduct> {

            // A null offer read from the parcel throws rather than building a product.
            override fun createFromParcel(parcel: Parcel): CompositeSubscriptionProduct {
                return CompositeSubscriptionProduct(
                    parcel.readParcelable<PlusPaySdkAdapter.CompositeOffer>(CompositeSubscriptionProduct::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<CompositeSubscriptionProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
