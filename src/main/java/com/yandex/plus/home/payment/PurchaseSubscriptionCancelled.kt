/*
 * Records a cancelled subscription purchase with the same three fields and the same Parcel layout
 * as PurchaseSubscription, under its own serial name so the two stay distinct when serialized.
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
@SerialName("com.yandex.plus.home.payment.InAppPaymentOperation.PurchaseSubscriptionCancelled")
internal data class PurchaseSubscriptionCancelled(
    val buttonType: ButtonType,
    val purchaseOption: PlusPaySdkAdapter.ProductOffer.PurchaseOption,
    val clientPlace: String
) : PlusPayOperation {
    companion object {
        /**
         * JvmField makes CREATOR a plain static field, the form Android looks up by name when
         * rebuilding a Parcelable.
         */
        @JvmField
        @Suppress("UNUSED", "PRIVATE")
        val CREATOR = object : Parcelable.Creator<PurchaseSubscriptionCancelled> {
            override fun createFromParcel(parcel: Parcel): PurchaseSubscriptionCancelled =
                PurchaseSubscriptionCancelled(
                    buttonType = ButtonType.valueOf(parcel.readString()!!),
                    purchaseOption = parcel.readParcelable(PurchaseSubscriptionCancelled::class.java.classLoader)!!,
                    clientPlace = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<PurchaseSubscriptionCancelled?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero marks that no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(buttonType.name)
        out.writeParcelable(purchaseOption, flags)
        out.writeString(clientPlace)
    }
}
