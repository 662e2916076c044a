/*
 * Models what a payment step asks for next: a 3DS challenge URL with trusted URLs, no challenge,
 * or a bound card.
 */
package payment.flow

import com.yandex.payment.sdk.core.data.BoundCard

internal sealed class ChallengeResult {

    data class Challenge3ds(val url: String, val trustedUrls: List<String> = emptyList()) : ChallengeResult() {
        override fun toString(): String = "CHALLENGE_3DS(url=$url, trustedUrls=$trustedUrls)"
    }

    object NoChallenge : ChallengeResult()

    data class BoundCardResult(val boundCard: BoundCard) : ChallengeResult() {
        /**
         * Its toString prints under the NONE label, not the class name.
         */
        override fun toString(): String = "NONE(boundCard=$boundCard)"
    }
}
