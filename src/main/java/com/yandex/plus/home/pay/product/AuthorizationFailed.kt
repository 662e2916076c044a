/*
 * Records a failed authorization as a PlusPayOperation holding one canStartAutoPayment flag. It is
 * encodable by kotlinx.serialization under its fixed serial name, and parcelable through the
 * nested creator, which reads back the one int that writeToParcel writes.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import kotlin.jvm.JvmField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.AuthorizationFailed")
data class AuthorizationFailed(
    private val canStartAutoPayment: Boolean
) : PlusPayOperation, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes the flag as an int, 1 for true and 0 for false.
        parcel.writeInt(if (canStartAutoPayment) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static Java field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationFailed> = AuthorizationFailedCreator()
    }

    class AuthorizationFailedCreator : Parcelable.Creator<AuthorizationFailed> {
        override fun createFromParcel(parcel: Parcel): AuthorizationFailed {
            return AuthorizationFailed(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AuthorizationFailed?> {
            return arrayOfNulls(size)
        }
    }
}
