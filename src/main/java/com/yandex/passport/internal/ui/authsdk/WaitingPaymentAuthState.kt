/*
 * Holds the auth SDK flow while a payment authorization started by PaymentAuthRequiredState is
 * under way. It carries the same account, permissions result and arguments, and parcels them in
 * the same order as the required state. Its next never yields a successor, so the flow stays here
 * until other code replaces the state.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.network.response.PaymentAuthArguments

internal data class WaitingPaymentAuthState(
    override val masterAccount: MasterAccount,
    val permissionsResult: ExternalApplicationPermissionsResult,
    private val arguments: PaymentAuthArguments
) : BaseState() {

    /**
     * The Nothing? return type allows only null, which is how this state reports that it has no
     * next state.
     */
    override fun next(presenter: AuthSdkPresenter): Nothing? {
        return null
    }

    companion object CREATOR : Parcelable.Creator<WaitingPaymentAuthState> {
        override fun createFromParcel(parcel: Parcel): WaitingPaymentAuthState {
            return WaitingPaymentAuthState(
                masterAccount = parcel.readParcelable(WaitingPaymentAuthState::class.java.classLoader)!!,
                permissionsResult = ExternalApplicationPermissionsResult.CREATOR.createFromParcel(parcel),
                arguments = PaymentAuthArguments.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WaitingPaymentAuthState?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Written in the order createFromParcel reads: account, then permissions result, then
     * arguments.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(masterAccount, flags)
        permissionsResult.writeToParcel(parcel, flags)
        arguments.writeToParcel(parcel, flags)
    }
}
