package com.yandex.messaging.ui.timeline

import android.app.Activity
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatInfo
import dagger.Lazy
import javax.inject.Inject

/**
 * Fills the chat toolbar's status line, written from its one caller (ChatToolbarBrick, which feeds it the chat info,
 * the average response time and the organizations count, and starts, pauses, stops and clears it with its own
 * lifecycle). While started, a chat that is not private shows its member count; a private chat's line is left to
 * the user status the toolbar is given.
 */
internal class ReducedUserInfoResolver @Inject constructor(
    private val activity: Activity,
    private val toolbarBrick: Lazy<ChatToolbarBrick>
) {
    private var chatInfo: ChatInfo? = null
    private var lastSeen: Long? = null
    private var unreadCount = 0
    private var started = false

    fun start() {
        started = true
        update()
    }

    fun pause() {
        started = false
    }

    fun stop() {
        started = false
    }

    fun clear() {
        chatInfo = null
        lastSeen = null
        unreadCount = 0
    }

    fun setUserInfo(chatInfo: ChatInfo) {
        this.chatInfo = chatInfo
        update()
    }

    fun setLastSeen(lastSeen: Long?) {
        this.lastSeen = lastSeen
        update()
    }

    fun setUnreadCount(count: Int) {
        unreadCount = count
        update()
    }

    private fun update() {
        val info = chatInfo ?: return
        if (!started || info.isPrivate) return
        toolbarBrick.get().setStatusText(
            activity.resources.getQuantityString(R.plurals.chat_members_plural, info.participantsCount, info.participantsCount)
        )
    }
}
