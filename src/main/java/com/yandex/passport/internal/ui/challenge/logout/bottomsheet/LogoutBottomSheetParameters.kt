/*
 * Loaded sheet settings: the account uid, its optional master uid, three visibility flags and the
 * member accounts to list; the store's actor builds it.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.entities.MemberAccount

internal data class LogoutBottomSheetParameters(
    val uid: Uid,
    val muid: Uid?,
    val showYandex: Boolean,
    val showDelete: Boolean,
    val showLogoutOnDevice: Boolean,
    val masterMembers: List<MemberAccount>
)
