/*
 * Checks a member account's assigned badges for the has_plus badge.
 */
package com.yandex.passport.internal.ui.common

import com.yandex.passport.internal.entities.MemberAccount

private const val BADGE_HAS_PLUS = "has_plus"

internal fun MemberAccount.hasPlus(): Boolean {
    // This is an exact string match against the account's badge list.
    return assignedBadges.contains(BADGE_HAS_PLUS)
}
