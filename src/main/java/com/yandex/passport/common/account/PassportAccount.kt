package com.yandex.passport.common.account

import android.accounts.Account
import com.yandex.passport.common.core.Uid

/**
 * A signed-in account as the library's own code sees it: its Android account, uid, token and
 * the logins and names shown for it.
 */
interface PassportAccount {
    val uid: Uid
    val masterToken: MasterToken
    val account: Account
    val accountName: String

    fun getDisplayLogin(): String?
    fun getUserIdLong(): Long
    fun getTeamLogin(): String?
    fun getAvatarUrl(): String?
    fun getAlternativeLogin(): String?
    fun getDisplayName(): String
    fun getPlainLogin(): String?
    fun getMailishLogin(): String?
    fun isUpgradeable(): Boolean
    fun hasPassword(): Boolean
    fun getAccountType(): Int
    fun getPublicLogin(): String
}
