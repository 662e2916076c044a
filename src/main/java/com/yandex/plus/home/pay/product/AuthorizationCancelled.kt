/*
 * Carries one canStartAutoPayment flag as a PlusPayOperation that kotlinx.serialization can encode
 * and an Android Parcel can carry. writeToParcel and the nested creator must agree on the single
 * int they exchange.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import kotlin.jvm.JvmField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.AuthorizationCancelled")
data class AuthorizationCancelled(
    private val canStartAutoPayment: Boolean
) : PlusPayOperation, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int: true becomes 1 and false becomes 0.
        parcel.writeInt(if (canStartAutoPayment) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationCancelled> = AuthorizationCancelledCreator()
    }

    class AuthorizationCancelledCreator : Parcelable.Creator<AuthorizationCancelled> {
        override fun createFromParcel(parcel: Parcel): AuthorizationCancelled {
            // Any nonzero int reads back as true, so the 1 written for true restores true.
            return AuthorizationCancelled(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AuthorizationCancelled?> {
            return arrayOfNulls(size)
        }
    }
}
