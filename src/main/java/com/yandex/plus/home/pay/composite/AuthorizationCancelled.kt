/*
 * Holds one boolean flag as a PlusPayOperation that kotlinx.serialization can encode under a fixed
 * serial name and that can go through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel together carry the flag across.
 */
package com.yandex.plus.home.pay.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.pay.composite.CompositeNativePayButtonOperation.AuthorizationCancelled")
data class AuthorizationCancelled(
    val canStartAutoPayment: Boolean
) : PlusPayOperation {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag goes in as a single int, 1 or 0, and createFromParcel turns any non-zero int
        // back into true.
        out.writeInt(if (canStartAutoPayment) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationCancelled> = object : Parcelable.Creator<AuthorizationCancelled> {
            override fun createFromParcel(parcel: Parcel): AuthorizationCancelled {
                return AuthorizationCancelled(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AuthorizationCancelled?> {
                return arrayOfNulls(size)
            }
        }
    }
}
