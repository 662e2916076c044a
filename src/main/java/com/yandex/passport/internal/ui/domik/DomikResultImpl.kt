/*
 * Holds a login result as plain fields and lets the Parcelize plugin generate its parcelling. The
 * account and the extra action response go through custom parcelers, while the other properties
 * use the generated handling.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.ModernAccountParceler
import com.yandex.passport.internal.serialization.NullableStringParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import java.util.EnumSet

@Parcelize
internal class DomikResultImpl(
    override val modernAccount: @WriteWith<ModernAccountParceler> ModernAccount,
    override val clientToken: ClientToken?,
    override val loginAction: PassportLoginAction,
    override val additionalActionResponse: @WriteWith<NullableStringParceler> String? = null,
    override val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities> =
        EnumSet.noneOf(FinishRegistrationActivities::class.java),
) : Parcelable, DomikResult {

    /**
     * Stores this result under the shared result key that
     * DomikResult.DomikResultFactory.findResult reads.
     */
    override fun toBundle(): Bundle = DomikResult.DomikResultBundles.createBundle(this)
}
