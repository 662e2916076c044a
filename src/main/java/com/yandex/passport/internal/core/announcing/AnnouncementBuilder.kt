package com.yandex.passport.internal.core.announcing

import android.content.Intent
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.core.accounts.AccountRowsDiff
import com.yandex.passport.internal.serialization.UidSerializer

/**
 * Written from its caller (AccountAnnouncingCoordinator): the announcements this application gets
 * about its accounts, each an intent with the action and the account's uid as the extras
 * "environment" (int) and "uid" (long), the form PassportUid.fromBundle reads.
 */
internal object AnnouncementBuilder {

    private const val ACTION_ACCOUNT_ADDED = "com.yandex.passport.client.ACCOUNT_ADDED"
    private const val ACTION_ACCOUNT_REMOVED = "com.yandex.passport.client.ACCOUNT_REMOVED"
    private const val ACTION_TOKEN_CHANGED = "com.yandex.passport.client.TOKEN_CHANGED"

    fun from(action: String, uid: Uid): Intent =
        Intent(action)
            .putExtra("environment", uid.environment.integer)
            .putExtra("uid", uid.value)

    /** Added and removed accounts, and accounts whose master token changed; rows without a uid are left out. */
    fun from(diff: AccountRowsDiff): List<Intent> = buildList {
        diff.added.forEach { row -> uidOf(row)?.let { add(from(ACTION_ACCOUNT_ADDED, it)) } }
        diff.updated.forEach { (before, after) ->
            if (before.masterTokenValue != after.masterTokenValue) {
                uidOf(after)?.let { add(from(ACTION_TOKEN_CHANGED, it)) }
            }
        }
        diff.removed.forEach { row -> uidOf(row)?.let { add(from(ACTION_ACCOUNT_REMOVED, it)) } }
    }

    private fun uidOf(row: AccountRow): Uid? = row.uidString?.let { UidSerializer.deserialize(it) }
}
