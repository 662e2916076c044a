/*
 * Treats Facebook and Twitter as unavailable; every other SocialNetworkType falls to the else
 * branch and counts as available.
 */
package com.lanvivan.utils

import com.lanvivan.core.model.auth.SocialNetworkType

object SocialNetworkAvailabilityHelper {
    fun isSocialNetworkAvailable(socialNetworkType: SocialNetworkType): Boolean {
        return when(socialNetworkType) {
            SocialNetworkType.FACEBOOK,
            SocialNetworkType.TWITTER -> false
            else -> true
        }
    }
}
