/*
 * Opens the chat list as the first tab and the thread list as the second through
 * TabFragmentNavigation. Switching tabs therefore leaves the other tab's fragment detached in the
 * manager instead of removed.
 */
package app.navigation8

import chat.navigation.createScreen
import chatlist.ChatListSlot
import chatlist.ChatInfoRouteParams
import com.yandex.messaging.ui.threadlist.ThreadListArguments
import com.yandex.messaging.ui.threadlist.ThreadListActivityDelegate
import javax.inject.Inject

class TabNavigator @Inject constructor(
    private val tabNavigation: TabFragmentNavigation
) {

    fun openFirstTab(arguments: ChatInfoRouteParams) {
        tabNavigation.showTab(
            createScreen(ChatListSlot::class, null),
            arguments.toBundle()
        )
    }

    fun openSecondTab(arguments: ThreadListArguments){
        tabNavigation.showTab(
            createScreen(ThreadListActivityDelegate::class, null),
            arguments.asBundle()
        )
    }
}
