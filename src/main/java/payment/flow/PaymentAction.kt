/*
 * Lists the next step the payment flow can request: nothing, a challenge type, a polling result, a
 * URL to open, a 3DS page with trusted URLs, an SBP or web bank link with its qrcId, or challenge
 * info.
 */
package payment.flow

import android.net.Uri
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.xplat.payment.sdk.MethodRequest

internal sealed class PaymentAction {
    object None : PaymentAction()

    /**
     * ChallengeType, OpenUrl and ShowChallengeInfo are plain classes, so they compare by identity,
     * unlike the data-class actions.
     */
    class ChallengeType(val challengeType: String) : PaymentAction()

    data class PollingResult(val pollingResult: PaymentPollingResult) : PaymentAction() {
        override fun toString(): String = "NONE(pollingResult=$pollingResult)"
    }

    class OpenUrl(val url: String) : PaymentAction()

    data class Show3dsTrustedUrls(
        val url: String,
        val trustedUrls: List<String>,
    ) : PaymentAction() {
        override fun toString(): String = "SHOW_3DS_TRUSTED_URLS(url=$url, trustedUrls=$trustedUrls)"
    }

    data class ShowSbpOrWebBank(
        val uri: Uri,
        val qrcId: String,
    ) : PaymentAction() {
        override fun toString(): String = "SHOW_SBP_OR_WEB_BANK(uri=$uri, qrcId=$qrcId)"
    }

    class ShowChallengeInfo(
        val challengeInfo: MethodRequest,
    ) : PaymentAction()
}
