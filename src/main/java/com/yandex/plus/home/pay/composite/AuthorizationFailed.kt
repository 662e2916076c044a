/*
 * Carries a single boolean flag as a PlusPayOperation under its own fixed serial name, with a
 * Parcel round trip shaped the same way as AuthorizationCancelled.
 */
package com.yandex.plus.home.pay.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.pay.composite.CompositeNativePayButtonOperation.AuthorizationFailed")
data class AuthorizationFailed(
    val canStartAutoPayment: Boolean
) : PlusPayOperation {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing exactly one int keeps the parcel layout in step with createFromParcel, which
        // reads one int and treats 0 as false, anything else as true.
        out.writeInt(if (this.canStartAutoPayment) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationFailed> = object : Parcelable.Creator<AuthorizationFailed> {
            override fun createFromParcel(parcel: Parcel): AuthorizationFailed {
                return AuthorizationFailed(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AuthorizationFailed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
