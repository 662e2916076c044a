/*
 * Wraps a login result together with the phone number bound to the account. Every property is
 * forwarded to the wrapped result except the skip set, which also always contains BIND_PHONE.
 * Parcelling is by hand: the wrapped result is written first and the phone number second, and the
 * creator reads them in that order. Unlike the password wrapper, the number must be non-null.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.ClientToken
import java.util.EnumSet

internal class PhoneBoundedDomikResult(
    val domikResult: DomikResult,
    val phoneNumber: String,
) : DomikResult {
    override val modernAccount: ModernAccount
        get() = domikResult.modernAccount

    override val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities>
        get() {
            // A fresh set is built on each read, so changes to the returned set never reach the
            // wrapped result. For example, if the wrapped set holds SKIP_VERIFY, this returns
            // SKIP_VERIFY and BIND_PHONE; if it already holds BIND_PHONE, the set keeps a single
            // copy.
            return EnumSet.noneOf(FinishRegistrationActivities::class.java).apply {
                addAll(domikResult.skipFinishRegistrationActivities.toList() + FinishRegistrationActivities.BIND_PHONE)
            }
        }

    override val loginAction: PassportLoginAction
        get() = domikResult.loginAction

    override val additionalActionResponse: String?
        get() = domikResult.additionalActionResponse

    override val clientToken: ClientToken?
        get() = domikResult.clientToken

    override fun toBundle(): Bundle = DomikResult.DomikResultBundles.createBundle(this)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel: wrapped result first, then phone number.
        dest.writeParcelable(domikResult, flags)
        dest.writeString(phoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneBoundedDomikResult> = PhoneBoundedDomikResultCreator()
    }

    class PhoneBoundedDomikResultCreator : Parcelable.Creator<PhoneBoundedDomikResult> {
        override fun createFromParcel(parcel: Parcel): PhoneBoundedDomikResult {
            return PhoneBoundedDomikResult(
                parcel.readParcelable(PhoneBoundedDomikResult::class.java.classLoader)!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PhoneBoundedDomikResult?> = arrayOfNulls(size)
    }
}
