package com.yandex.plus.home.webview.bridge.dto

// Written from its callers (OutMessage's companion): what a mini story asks of the host, a move to
// the previous or next story or a sign-in, mapped to the messages sent back to the web view.
sealed interface MiniStoryAction {

    data class Navigation(val type: NavigationType) : MiniStoryAction {
        enum class NavigationType { PREV, NEXT }
    }

    data class NeedAuthorization(val reason: Reason, val callbackUrl: String) : MiniStoryAction {
        enum class Reason { EXPIRED, AUTHORIZATION_ACTION }
    }
}
