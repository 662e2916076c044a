package app.navigation3

import analytics.NavigationSource
import chatlist.ChatInfoRouteParams
import javax.inject.Inject

/**
 * The messenger's start screen without the tele messenger tabs: always the chat list.
 * Written from ScreenManagerModule, which binds it when the tele messenger flag is off.
 */
class MessengerScreenManager @Inject constructor() : ProfileBinder {
    override fun bind(router: Router, source: NavigationSource) {
        router.openChatList(ChatInfoRouteParams(source))
    }
}
