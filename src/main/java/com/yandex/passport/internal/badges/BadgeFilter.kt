/*
 * Keeps the allowed badges whose id is assigned, in allowed-list order, capped at five.
 */
package com.yandex.passport.internal.badges

internal fun filterAssigned(allowedBadges: List<BadgeInfo>, assignedBadges: Set<String>): List<BadgeInfo> {
    return allowedBadges.filter { it.id in assignedBadges }.take(5)
}
