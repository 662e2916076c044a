package com.yandex.messaging.ui.main

/**
 * The tabs of the messenger's main screen that a route can ask for. Written from its callers
 * (MessengerRouter2, TapBarArguments).
 */
enum class MainFragmentTabs {
    CHATS,
    SETTINGS,
}
