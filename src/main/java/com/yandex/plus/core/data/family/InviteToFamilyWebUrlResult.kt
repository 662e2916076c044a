package com.yandex.plus.core.data.family

/**
 * Sealed, so a when over the result is exhaustive only with Success and Cancelled both handled.
 */
sealed interface InviteToFamilyWebUrlResult {

    /**
     * Successful result with the data needed to show the invite
     * @property url - Web component URL
     * @property skipText - Skip button text
     */
    data class Success(
        val url: String,
        val skipText: String
    ) : InviteToFamilyWebUrlResult

    /**
     * Cancelled reason
     * @property reason - reason why invite was canceled
     */
    data class Cancelled(
        val reason: Reason
    ) : InviteToFamilyWebUrlResult {

        /**
         * UNKNOWN_REASON lets a cancellation carry a reason even when none of the specific cases
         * applies.
         */
        enum class Reason {
            MAX_FAMILY_MEMBERS,
            USER_HAS_NO_FAMILY,
            USER_IS_A_FAMILY_CHILD,
            USER_REGION_IS_NOT_SUPPORTED,
            UNKNOWN_REASON
        }
    }
}
