package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountRow

/**
 * Written from its callers (AccountAnnouncingCoordinator, AnnouncementBuilder, AccountLastActionHelper):
 * what one backup of the accounts found changed since the last one. Rows are matched by name;
 * an updated row is given as it was before and as it is now.
 */
internal class AccountRowsDiff(
    val added: List<AccountRow>,
    val updated: List<Pair<AccountRow, AccountRow>>,
    val removed: List<AccountRow>,
) {
    fun hasChanges(): Boolean = added.isNotEmpty() || updated.isNotEmpty() || removed.isNotEmpty()
}
