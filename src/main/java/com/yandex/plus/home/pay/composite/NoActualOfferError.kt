/*
 * Carries a CompositeSubscriptionInfo and a PurchaseTypeDto as an internal PlusPayOperation. It
 * can be written to an Android Parcel and rebuilt through CREATOR, and kotlinx.serialization can
 * encode it under a fixed serial name.
 */
package com.yandex.plus.home.pay.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.subscription.composite.CompositeSubscriptionInfo
import com.yandex.plus.home.webview.bridge.dto.common.PurchaseTypeDto
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.pay.composite.CompositeNativePayButtonOperation.NoActualOfferError")
internal data class NoActualOfferError(
    @Contextual
    val subscriptionInfo: CompositeSubscriptionInfo,
    val purchaseType: PurchaseTypeDto,
) : PlusPayOperation {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads the parcelable first and then the string, so these two writes
        // must stay in this order.
        out.writeParcelable(subscriptionInfo, flags)
        // The enum is stored by constant name, so renaming a PurchaseTypeDto constant would make
        // valueOf throw on data parcelled under the old name.
        out.writeString(purchaseType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoActualOfferError> = object : Parcelable.Creator<NoActualOfferError> {
            override fun createFromParcel(parcel: Parcel): NoActualOfferError {
                // Both reads use !!, so a null parcelable or null string in the parcel throws
                // NullPointerException instead of producing an object.
                return NoActualOfferError(
                    parcel.readParcelable(NoActualOfferError::class.java.classLoader)!!,
                    PurchaseTypeDto.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<NoActualOfferError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
