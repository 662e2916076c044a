/*
 * Drives the auth SDK step where a payment authorization must be started for the chosen account.
 * next launches it in an app when PaymentAuthHelper returns an intent, and otherwise in the
 * browser through an auth URL. Either way it moves to WaitingPaymentAuthState with the same
 * account, permissions result and arguments. The Parcelable creator reads the fields in the order
 * writeToParcel writes them: account, then permissions result, then arguments.
 */
package com.yandex.passport.internal.ui.authsdk

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.helper.PaymentAuthHelper
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.network.response.PaymentAuthArguments
import com.yandex.passport.internal.ui.base.ShowFragmentRequest

internal data class PaymentAuthRequiredState(
    override val masterAccount: MasterAccount,
    private val permissionsResult: ExternalApplicationPermissionsResult,
    private val arguments: PaymentAuthArguments
) : BaseState() {

    override fun next(presenter: AuthSdkPresenter): BaseState {
        val intent: Intent? = PaymentAuthHelper.createPaymentAuthIntent(
            context = presenter.applicationContext,
            arguments = arguments,
            uid = masterAccount.uid,
        )
        // A non-null intent means an app can take the payment auth. The app's package is reported,
        // and the intent is posted as a show-fragment request with request code 401.
        if (intent != null) {
            presenter.eventReporter.reportPaymentAuthInApp(intent.`package`!!)
            presenter.getShowFragmentEvent().post(ShowFragmentRequest({ intent }, 401))
        } else {
            // With no intent, the auth URL is built from the account uid and arguments.getUrl(),
            // and is opened as a string.
            presenter.eventReporter.reportPaymentAuthInBrowser()
            presenter.openUrl(presenter.personProfileHelper.createAuthUrl(masterAccount.uid, arguments.getUrl()).toString())
        }
        // Both branches end in the waiting state, which carries all three fields unchanged.
        return WaitingPaymentAuthState(masterAccount, permissionsResult, arguments)
    }

    companion object CREATOR : Parcelable.Creator<PaymentAuthRequiredState> {
        override fun createFromParcel(parcel: Parcel): PaymentAuthRequiredState {
            return PaymentAuthRequiredState(
                masterAccount = parcel.readParcelable(PaymentAuthRequiredState::class.java.classLoader)!!,
                permissionsResult = ExternalApplicationPermissionsResult.CREATOR.createFromParcel(parcel),
                arguments = PaymentAuthArguments.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentAuthRequiredState?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This order must match createFromParcel. Changing one without the other makes a restored
     * state read its fields from the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(masterAccount, flags)
        permissionsResult.writeToParcel(parcel, flags)
        arguments.writeToParcel(parcel, flags)
    }
}
