/*
 * Maps a string to a ChallengeMethod by comparing it with each supported constant's toString form,
 * and anything else, including null, throws WrappedRuntimeException.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.WrappedRuntimeException

public abstract class ChallengeMethodParser {
    companion object {

        fun parse(s: String?): ChallengeMethod {
            return fromString(s)
        }

        /**
         * A new ChallengeMethod constant needs its own branch here, or its string is rejected.
         */
        private fun fromString(s: String?): ChallengeMethod {
            return when (s) {
                ChallengeMethod.randomAmount.toString() -> ChallengeMethod.randomAmount
                ChallengeMethod.smsChallenge.toString() -> ChallengeMethod.smsChallenge
                else -> throw WrappedRuntimeException("Unsupported challenge method")
            }
        }
    }
}
