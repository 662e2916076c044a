package com.yandex.messaging.ui.main.telemessenger

import com.yandex.messaging.domain.statuses.UserStatus

/** One item of the messenger's bottom bar: an icon tab with an optional counter, or the profile tab with the avatar. */
sealed class TabItem {
    abstract val type: TeleMessengerMainFragmentTabs

    data class IconTab(override val type: TeleMessengerMainFragmentTabs, val badgeCount: Int = 0) : TabItem()

    data class ProfileTab(
        override val type: TeleMessengerMainFragmentTabs,
        val imageUrl: String?,
        val status: UserStatus?,
    ) : TabItem()
}
