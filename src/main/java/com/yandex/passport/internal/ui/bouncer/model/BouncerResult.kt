/*
 * Lists the outcomes and requests a bouncer flow can report, as one sealed type so that a when
 * over it can be checked for exhaustiveness. Most cases are data classes compared by their fields,
 * and the objects are singletons. The two URL-carrying cases route equality, hashing and toString
 * through UrlUtils instead of the raw strings.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import java.util.EnumSet

internal sealed interface BouncerResult {

    object Cancel : BouncerResult

    data class DeletedAccountAuth(
        val uid: Uid
    ) : BouncerResult

    data class Failed(
        val throwable: Throwable,
        val tag: String,
    ) : BouncerResult

    /**
     * The flow ended on an error it describes in text (the tag names where it was noticed).
     */
    data class ErrorResult(val tag: String, val description: String) : BouncerResult

    /**
     * The flow ended on an exception raised outside it (the fallback screen's).
     */
    data class ExceptionResult(val exception: Exception) : BouncerResult

    data class FinishWithOpenUrl(val url: String, val purpose: String) : BouncerResult {
        /**
         * Two instances are equal when UrlUtils.isSameUrl accepts both URLs and the purposes match
         * exactly. This replaces the generated data-class equals, while copy and componentN are
         * still generated.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FinishWithOpenUrl) return false

            if (!UrlUtils.isSameUrl(url, other.url)) return false
            if (purpose != other.purpose) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash follows the generated scheme, 31 times the URL hash plus the purpose hash,
            // but takes the URL hash from UrlUtils.hashOf to pair with the isSameUrl check in
            // equals.
            var result = UrlUtils.hashOf(url)
            result = 31 * result + purpose.hashCode()
            return result
        }

        override fun toString(): String {
            // The URL goes through UrlUtils.toDisplayString rather than being printed as stored.
            return "FinishWithOpenUrl(url=${UrlUtils.toDisplayString(url)}, purpose=$purpose)"
        }
    }

    data class FinishWithResult(
        val account: ModernAccount,
        val uid: Uid,
        val loginAction: PassportLoginAction,
        val additionalActionResponse: String?,
        val phoneNumber: String?,
        val clientToken: ClientToken?,
    ) : BouncerResult

    data class Relogin(val uid: Uid) : BouncerResult

    /**
     * A sign-in that still has to be checked (and its account made current) before the flow
     * finishes with it.
     */
    data class Success(
        val modernAccount: ModernAccount,
        val clientToken: ClientToken?,
        val loginAction: PassportLoginAction,
        val additionalActionResponse: String?,
        val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities>,
    ) : BouncerResult

    /**
     * The element type is unchecked (List<*>), so readers must cast each element they take out.
     */
    data class ReportToHostErrors(val errors: List<*>) : BouncerResult

    /**
     * This is a plain class rather than a data class, so it has no copy or componentN. Its
     * equality, hashing and toString are all defined here from authUrl through UrlUtils.
     */
    class SamlSsoRequest(val authUrl: String) : BouncerResult {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SamlSsoRequest) return false

            if (!UrlUtils.isSameUrl(authUrl, other.authUrl)) return false

            return true
        }

        override fun hashCode(): Int {
            return UrlUtils.hashOf(authUrl)
        }

        override fun toString(): String {
            return "SamlSsoRequest(authUrl=${UrlUtils.toDisplayString(authUrl)})"
        }
    }

    object Done : BouncerResult

    object Back : BouncerResult

    data class SocialRequest(val socialConfigRaw: String) : BouncerResult

    //  хранит номер телефона
    data class StorePhoneNumber(val number: String) : BouncerResult

}
