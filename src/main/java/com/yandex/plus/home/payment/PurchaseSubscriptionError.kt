/*
 * Records a failed subscription purchase: the button type, purchase option and client place plus
 * an optional status string, serialized by kotlinx.serialization or written to an Android Parcel.
 * Status is the only nullable field and goes last in the Parcel.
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
@SerialName("com.yandex.plus.home.payment.InAppPaymentOperation.PurchaseSubscriptionError")
internal data class PurchaseSubscriptionError(
    val buttonType: ButtonType,
    val purchaseOption: PlusPaySdkAdapter.ProductOffer.PurchaseOption,
    val clientPlace: String,
    val status: String?
) : PlusPayOperation {
    companion object {
        @JvmField
        @Suppress("UNUSED", "PRIVATE")
        val CREATOR = object : Parcelable.Creator<PurchaseSubscriptionError> {
            override fun createFromParcel(parcel: Parcel): PurchaseSubscriptionError =
                PurchaseSubscriptionError(
                    buttonType = ButtonType.valueOf(parcel.readString()!!),
                    purchaseOption = parcel.readParcelable(PurchaseSubscriptionError::class.java.classLoader)!!,
                    clientPlace = parcel.readString()!!,
                    status = parcel.readString()
                )

            override fun newArray(size: Int): Array<PurchaseSubscriptionError?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Fields must be written in the order createFromParcel reads them; a null status is written as
     * a null string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(buttonType.name)
        out.writeParcelable(purchaseOption, flags)
        out.writeString(clientPlace)
        out.writeString(status)
    }
}
