/*
 * Holds what the logout sheet shows (account, member accounts, three visibility flags), plus one
 * callback for showing and one per choice: this app, all apps, delete, cancel.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.entities.MemberAccount

data class LogoutBottomSheetData(
    val uid: Uid,
    val masterMembers: List<MemberAccount>,
    val showYandex: Boolean,
    val showDelete: Boolean,
    val showLogoutOnDevice: Boolean,
    val onShow: () -> (Unit),
    val onThisApp: () -> (Unit),
    val onAllApps: () -> (Unit),
    val onDelete: () -> (Unit),
    val onCancel: () -> (Unit)
)
