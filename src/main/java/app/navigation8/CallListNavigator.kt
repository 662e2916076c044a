/*
 * Opens the call list, a call's details and settings as tabs through the shared
 * TabFragmentNavigation, turning each argument object into a Bundle. Each call builds its screen
 * from the fragment class with a null second argument. showTab then looks for an existing fragment
 * under that screen's key before creating a new one.
 */
package app.navigation8

import app.chatthreads.ChatThreadsContainerArguments
import app.chatthreads.ChatThreadsContainerFragment
import chat.navigation.createScreen
import com.yandex.messaging.ui.calllist.CallListArgs
import com.yandex.messaging.ui.calllist.CallListFragment
import com.yandex.messaging.ui.settings.SettingsComposeFragment
import javax.inject.Inject
import messenger.profile.ui.ChatReloadRequest

class CallListNavigator @Inject constructor(
    private val tabNavigation: TabFragmentNavigation,
) {

    fun openCallList(arguments: CallListArgs) {
        val callListScreen = createScreen(CallListFragment::class, null)
        tabNavigation.showTab(
            callListScreen,
            arguments.toBundle()
        )
    }

    /**
     * Internal, so only code in the same module can open call details.
     */
    internal fun openCallDetails(arguments: ChatThreadsContainerArguments) {
        val callDetailsScreen = createScreen(ChatThreadsContainerFragment::class, null)
        tabNavigation.showTab(
            callDetailsScreen,
            arguments.toBundle()
        )
    }

    /**
     * BaseFragmentNavigator.openSettingsScreen opens the same fragment by replacing its container.
     * Here it is shown as a tab instead.
     */
    fun openSettings(arguments: ChatReloadRequest) {
        val settingsScreen = createScreen(SettingsComposeFragment::class, null)
        tabNavigation.showTab(
            settingsScreen,
            arguments.toBundle()
        )
    }
}
