/*
 * Pairs a finished sign-in result with an optional password and answers every DomikResult query by
 * forwarding it to the wrapped result, so callers see the same account, token, actions and payment
 * data. The password is the only extra state. It travels through a parcel after the wrapped
 * result, and CREATOR reads both back in that same order.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.response.PaymentAuthArguments
import java.util.EnumSet

class SmartlockDomikResult(
    val domikResult: DomikResult,
    val password: String?
) : DomikResult {
    override fun getAvailableActions(): EnumSet<*> = domikResult.getAvailableActions()

    override fun getPaymentAuthArguments(): PaymentAuthArguments? = domikResult.getPaymentAuthArguments()

    override fun getUid(): String? = domikResult.getUid()

    override fun getMasterAccount(): MasterAccount? = domikResult.getMasterAccount()

    override fun getLoginAction(): PassportLoginAction = domikResult.getLoginAction()

    override fun getClientToken(): ClientToken? = domikResult.getClientToken()

    /**
     * Passes the wrapper itself rather than domikResult, so the serializer receives this instance
     * together with its password.
     */
    override fun toBundle(): Bundle = DomikResult.BundleSerializer.serialize(this)

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: the wrapped result goes first, then the
     * password, which may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(domikResult, flags)
        parcel.writeString(password)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartlockDomikResult> = object : Parcelable.Creator<SmartlockDomikResult> {
            // The !! throws if the parcel held a null result. This class's loader is used to
            // resolve the concrete DomikResult class stored in the parcel.
            override fun createFromParcel(parcel: Parcel) = SmartlockDomikResult(
                parcel.readParcelable<DomikResult>(SmartlockDomikResult::class.java.classLoader)!!,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SmartlockDomikResult?>(size)
        }
    }
}
