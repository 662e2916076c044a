/*
 * Sealed result of a challenge step: a challenge type is still needed, a challenge request
 * started, or success.
 */
package com.yandex.payment.evsanix.usecases

import com.yandex.xplat.payment.sdk.MethodRequest

internal sealed class ChallengeOutcome {
    class ChallengeTypeRequired(val challengeType: String) : ChallengeOutcome()
    class ChallengeStarted(val challenge: MethodRequest) : ChallengeOutcome()
    object ChallengeSuccess : ChallengeOutcome() {
        override fun equals(other: Any?): Boolean = this === other || other is ChallengeSuccess

        /**
         * A constant hash keeps hashing consistent with the type-based equality above.
         */
        override fun hashCode(): Int = -93558060

        override fun toString(): String = "Success"
    }
}
