package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.entities.AccountType

/**
 * One row of the bouncer's account list: an account signed in on the device, or a member of a
 * signed-in master account that is not signed in itself.
 */
internal sealed interface BouncerItems {

    /** The uid of the row's account. */
    val uid: Uid?

    data class AccountEntry(
        val account: ModernAccount,
        val badges: List<BadgeInfo>,
    ) : BouncerItems {
        override val uid: Uid get() = account.uid
    }

    data class ChildEntry(
        override val uid: Uid,
        val masterUid: Uid,
        val displayLogin: String?,
        val publicName: String?,
        val phoneNumbers: String,
        val avatarUrl: String?,
        val accountType: AccountType,
        val hasPlus: Boolean,
        val badges: List<BadgeInfo>,
    ) : BouncerItems
}
