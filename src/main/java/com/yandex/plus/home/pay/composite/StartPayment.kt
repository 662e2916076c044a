/*
 * Packages a composite offer and the reason a payment starts as a pay operation. It can be carried
 * by kotlinx.serialization under a fixed serial name or through an Android Parcel. Equality,
 * hashing and the Parcel layout all use the same two properties.
 */
package com.yandex.plus.home.pay.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
@SerialName("com.yandex.plus.home.pay.composite.CompositeNativePayButtonOperation.StartPayment")
public class StartPayment(
    @Contextual
    public val offer: PlusPaySdkAdapter.CompositeOffer,
    public val reason: CompositeNativePayButtonOperation.PaymentStartReason,
) : PlusPayOperation {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartPayment) return false
        if (offer != other.offer) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        var result = offer.hashCode()
        // Mixes both hashes with the usual multiplier of 31, so equal objects hash alike; an offer
        // hash of 2 and a reason hash of 5 give 31*2+5 = 67.
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String {
        return "StartPayment(offer=$offer, reason=$reason)"
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<StartPayment> = object : Parcelable.Creator<StartPayment> {

            override fun createFromParcel(parcel: Parcel): StartPayment {
                return StartPayment(
                    offer = parcel.readParcelable(StartPayment::class.java.classLoader)!!,
                    reason = parcel.readString()!!.let { CompositeNativePayButtonOperation.PaymentStartReason.valueOf(it) }
                )
            }

            override fun newArray(size: Int): Array<StartPayment?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(offer, flags)
        // Stores the enum by name, not ordinal, so reading it back depends on the constant names
        // rather than their order.
        parcel.writeString(reason.name)
    }
}
