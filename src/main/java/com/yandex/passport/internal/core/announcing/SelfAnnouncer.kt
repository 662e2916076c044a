package com.yandex.passport.internal.core.announcing

import android.content.Context
import android.content.Intent
import javax.inject.Inject

/**
 * Written from its caller (AccountAnnouncingCoordinator): sends the account announcements that
 * [AnnouncementBuilder] makes to this application only.
 */
internal class SelfAnnouncer @Inject constructor(private val context: Context) {

    fun announce(announcement: Intent) {
        context.sendBroadcast(announcement.setPackage(context.packageName))
    }

    fun announceAll(announcements: List<Intent>) {
        announcements.forEach(::announce)
    }
}
