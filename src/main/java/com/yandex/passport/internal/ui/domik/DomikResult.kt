/*
 * Defines the login result that domik screens pass around, and the helpers that put it into and
 * take it out of a Bundle. DomikResultBundles stores every result under one shared key, and
 * DomikResultFactory reads it back from that key. As a result, the wrapper classes and the plain
 * implementation travel the same way.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.ClientToken
import java.util.EnumSet

internal interface DomikResult : Parcelable {
    val modernAccount: ModernAccount
    val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities>
    val loginAction: PassportLoginAction
    val additionalActionResponse: String?
    val clientToken: ClientToken?

    object DomikResultFactory {
        // Builds the plain implementation; the skipped finish-registration steps default to an
        // empty set, and additionalActionResponse keeps its default.
        fun create(
            modernAccount: ModernAccount,
            token: ClientToken?,
            loginAction: PassportLoginAction,
            skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities> =
                EnumSet.noneOf(FinishRegistrationActivities::class.java),
        ): DomikResult =
            DomikResultImpl(
                modernAccount,
                token,
                loginAction,
                skipFinishRegistrationActivities = skipFinishRegistrationActivities
            )

        // Throws IllegalStateException when the bundle has no result under the key, whereas
        // findResult returns null in that case.
        fun getResult(bundle: Bundle): DomikResult =
            findResult(bundle) ?: error("no domik-result in the bundle")

        fun findResult(bundle: Bundle): DomikResult? = bundle.getParcelable<DomikResult>("domik-result")
    }

    fun toBundle(): Bundle

    object DomikResultBundles {
        /**
         * This key must match the one used in findResult; changing only one of them makes stored
         * results unreadable.
         */
        fun createBundle(result: DomikResult) = bundleOf("domik-result" to result)
    }

    companion object {
        @JvmField
        val FACTORY = DomikResultFactory
    }
}
