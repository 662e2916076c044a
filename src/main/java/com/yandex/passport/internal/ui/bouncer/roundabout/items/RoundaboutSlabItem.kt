package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.ui.bouncer.model.DisplayState

/**
 * A row of the roundabout's account list; the list shows each kind with its own slab (see
 * RoundaboutSlabs). The account rows' kinds join this type with the slabs that show them.
 */
internal sealed interface RoundaboutSlabItem {

    /** The "add account" row; [isAnotherAccount] when account rows come before it. */
    data class AddNewSlabItem(val isAnotherAccount: Boolean) : RoundaboutSlabItem

    /** The "create profile" row, for the [masters] a new profile may be made under. */
    data class ProfileSlabItem(val masters: List<ModernAccount>) : RoundaboutSlabItem

    /** What an account row's view (RoundaboutAccountView) shows: see RoundaboutItemBinder. */
    sealed interface AccountItem : RoundaboutSlabItem {
        val avatarUrl: String?
        val action: RoundaboutItemAction
        val displayState: DisplayState
        val badges: List<BadgeInfo>
        val login: String?
        val primaryName: String?
    }

    /** A phone-number account: its row shows the login; [accountMessage] is the delete dialog's message. */
    data class PhonishSlabItem(
        val account: ModernAccount,
        val login: String,
        val accountMessage: String?,
    ) : RoundaboutSlabItem

    /** A signed-in account; [accountMessage] is the delete dialog's message. */
    data class AccountSlabItem(
        val account: ModernAccount,
        val uid: String?,
        val displayName: String,
        override val primaryName: String?,
        override val login: String?,
        override val avatarUrl: String?,
        override val action: RoundaboutItemAction,
        val accountMessage: String?,
        override val displayState: DisplayState,
        override val badges: List<BadgeInfo>,
    ) : AccountItem

    /** A member of the signed-in master [masterUid], not signed in itself. */
    data class MemberAccountSlabItem(
        val masterUid: Uid,
        val uid: Uid,
        val accountType: String?,
        override val avatarUrl: String?,
        override val login: String?,
        override val primaryName: String?,
        val displayName: String?,
        override val action: RoundaboutItemAction,
        override val displayState: DisplayState,
        override val badges: List<BadgeInfo>,
    ) : AccountItem
}
