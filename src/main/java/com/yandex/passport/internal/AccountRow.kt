package com.yandex.passport.internal

import android.accounts.Account

/**
 * One account as the system account manager keeps it: its name, its master token (kept as the
 * account's password) and the serialized parts kept as the account's user data. A modern account
 * has a uid, user info and a stash; a legacy one has only its type, affinity and extra data.
 */
data class AccountRow(
    @JvmField val name: String,
    @JvmField val masterTokenValue: String?,
    @JvmField val uidString: String?,
    @JvmField val userInfoBody: String?,
    @JvmField val userInfoMeta: String?,
    @JvmField val stashBody: String?,
    @JvmField val legacyAccountType: String?,
    @JvmField val legacyAffinity: String?,
    @JvmField val legacyExtraDataBody: String?,
) {
    fun toAccount(): Account = Account(name, AccountTypes.getType())
}
