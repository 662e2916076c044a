package com.yandex.messaging.ui.settings

import app.navigation3.ArgumentsBase
import chatinfo.ChatInfoArguments
import com.yandex.messaging.ui.timeline.ChatOpenArguments

/**
 * One-shot events of the settings tab's RootViewModel, each handled once by SettingsComposeFragment
 * (written from its handler: the router call or auth step each event leads to).
 */
internal sealed interface ProfileEvent {
    /** Hands the signed-in account to the profile auth handler. */
    data object CheckAuth : ProfileEvent

    data object Close : ProfileEvent

    data object Logout : ProfileEvent

    /** Opens the screen of these arguments. */
    data class Navigate(val arguments: ArgumentsBase) : ProfileEvent

    /** Opens this web address. */
    data class Open(val arguments: String) : ProfileEvent

    data class OpenChatDetails(val arguments: ChatInfoArguments) : ProfileEvent

    data class OpenTimeline(val arguments: ChatOpenArguments) : ProfileEvent

    /** Starts the sign-in, which turns an anonymous or limited user into a full one. */
    data object Upgrade : ProfileEvent
}
