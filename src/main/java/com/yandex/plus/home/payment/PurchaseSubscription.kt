/*
 * Represents a started subscription purchase as a pay operation that carries the button type,
 * purchase option and client place, and can travel through kotlinx.serialization or an Android
 * Parcel. Parcel writes and reads follow one field order, so both sides must change together.
 */
package com.yandex.plus.home.payment

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.PlusPaymentStat.ButtonType
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
@SerialName("com.yandex.plus.home.payment.InAppPaymentOperation.PurchaseSubscription")
internal data class PurchaseSubscription(
    val buttonType: ButtonType,
    val purchaseOption: PlusPaySdkAdapter.ProductOffer.PurchaseOption,
    val clientPlace: String
) : PlusPayOperation {
    companion object {
        @JvmField
        @Suppress("UNUSED", "PRIVATE")
        val CREATOR = object : Parcelable.Creator<PurchaseSubscription> {
            override fun createFromParcel(parcel: Parcel): PurchaseSubscription =
                PurchaseSubscription(
                    buttonType = ButtonType.valueOf(parcel.readString()!!),
                    purchaseOption = parcel.readParcelable(PurchaseSubscription::class.java.classLoader)!!,
                    clientPlace = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<PurchaseSubscription?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order is name, option, place, matching createFromParcel; flags pass through to the
     * option.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(buttonType.name)
        out.writeParcelable(purchaseOption, flags)
        out.writeString(clientPlace)
    }
}
