package com.yandex.messaging.ui.main.telemessenger

/**
 * The tabs of the call-first main screen, in their display order ([order]); [id] is the value
 * stored as the last selected tab. Written from its callers (SavedTabSelector,
 * TeleMessengerNavBarState, TeleMessengerNavBarContent).
 */
enum class TeleMessengerMainFragmentTabs(val id: String) {
    CHATS("chats"),
    CALLS("calls"),
    PROFILE("profile");

    fun order(): Int = ordinal

    companion object {
        fun fromId(id: String?): TeleMessengerMainFragmentTabs? = entries.firstOrNull { it.id == id }
    }
}
