/*
 * Wraps an existing login result together with an optional password, and every result property is
 * read straight from the wrapped result. Parcelling is written by hand: the wrapped result goes in
 * first as a parcelable and the password second as a string. The creator reads them back in that
 * same order.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.ClientToken
import java.util.EnumSet

internal class CredentialManagerDomikResult(
    val domikResult: DomikResult,
    val password: String?
) : DomikResult {

    override val modernAccount: ModernAccount
        get() = domikResult.modernAccount

    override val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities>
        get() = domikResult.skipFinishRegistrationActivities

    override val loginAction: PassportLoginAction
        get() = domikResult.loginAction

    override val additionalActionResponse: String?
        get() = domikResult.additionalActionResponse

    override val clientToken: ClientToken?
        get() = domikResult.clientToken

    /**
     * The bundle holds this wrapper, not the inner result, under the shared result key, so whoever
     * reads that bundle gets the password along with the result.
     */
    override fun toBundle(): Bundle = DomikResult.DomikResultBundles.createBundle(this)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel, wrapped result first and then password;
        // changing one side alone would misread the parcel.
        dest.writeParcelable(domikResult, flags)
        dest.writeString(password)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialManagerDomikResult> = CredentialManagerDomikResultCreator()
    }

    class CredentialManagerDomikResultCreator : Parcelable.Creator<CredentialManagerDomikResult> {
        override fun createFromParcel(parcel: Parcel): CredentialManagerDomikResult {
            return CredentialManagerDomikResult(
                parcel.readParcelable(CredentialManagerDomikResult::class.java.classLoader)!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CredentialManagerDomikResult?> = arrayOfNulls(size)
    }
}
