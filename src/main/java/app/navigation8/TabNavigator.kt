package app.navigation8

import chat.navigation.createScreen
import chatlist.ChatInfoFragment
import chatlist.ChatInfoRouteParams
import com.yandex.messaging.ui.threadlist.ThreadListArguments
import com.yandex.messaging.ui.threadlist.ThreadListFragment
import javax.inject.Inject

/**
 * Switches between the two tabs, chat info and thread list, through a shared
 * TabFragmentNavigation.
 */
class TabNavigator @Inject constructor(
    private val tabNavigation: TabFragmentNavigation
) {

    fun openFirstTab(arguments: ChatInfoRouteParams) {
        tabNavigation.showTab(
            ChatInfoFragment::class.createScreen(null),
            arguments.toBundle()
        )
    }

    fun openSecondTab(arguments: ThreadListArguments){
        tabNavigation.showTab(
            ThreadListFragment::class.createScreen(null),
            arguments.toBundle()
        )
    }
}
