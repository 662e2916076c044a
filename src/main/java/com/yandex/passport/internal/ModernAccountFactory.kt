package com.yandex.passport.internal

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.stash.Stash

/**
 * Written from its callers (the save use cases): builds the account a token answer stands for,
 * with an empty stash. The uid is the user info's, in the given environment; the master uid is the
 * user info's muid when it has one. The Android account's name is the one the caller overrides
 * with, else the user's normalized login, else the display name.
 */
object ModernAccountFactory {

    @JvmStatic
    @JvmOverloads
    fun create(
        environment: Environment,
        masterToken: MasterToken,
        userInfo: UserInfo,
        stash: Stash = Stash(emptyMap()),
        overriddenAccountName: String? = null,
    ): ModernAccount {
        val uid = Uid(environment, userInfo.uidValue)
        val name = overriddenAccountName
            ?: userInfo.normalizedDisplayLogin?.takeIf { it.isNotBlank() }
            ?: userInfo.displayName
        return ModernAccount(
            name = name,
            uid = uid,
            masterUid = userInfo.muidValue?.takeIf { it > 0 }?.let { Uid(environment, it) },
            masterToken = masterToken,
            userInfo = userInfo,
            stash = stash,
        )
    }
}
