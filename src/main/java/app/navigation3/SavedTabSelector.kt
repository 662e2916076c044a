/*
 * Remembers the last selected main tab and reopens it. saveTab writes the tab id to the injected
 * view preferences under last_selected_tab, skipping the profile tab. bind reads that id back,
 * maps it to a tab and falls back to CALLS when there is no match. It then asks the router to open
 * the call list or chat list with the given source.
 */
package app.navigation3

import actions.ChatOpener
import analytics.NavigationSource
import android.content.SharedPreferences
import androidx.core.content.edit
import chatlist.ChatInfoRouteParams
import com.yandex.messaging.ui.calllist.CallListArgs
import com.yandex.messaging.ui.main.telemessenger.TeleMessengerMainFragmentTabs
import com.yandex.messaging.ui.main.telemessenger.TeleMessengerMainFragmentTabs.CALLS
import com.yandex.messaging.ui.main.telemessenger.TeleMessengerMainFragmentTabs.CHATS
import com.yandex.messaging.ui.main.telemessenger.TeleMessengerMainFragmentTabs.PROFILE
import util.Assertions
import javax.inject.Inject
import javax.inject.Named

class SavedTabSelector @Inject constructor(
    @param:Named("sdk_view_preferences") private val viewPreferences: SharedPreferences,
    private val intentSender: ChatOpener,
) : ProfileBinder {

    /**
     * For example, if nothing was saved yet, getTabId returns null. If fromId then yields null,
     * the tab is CALLS and the router gets openCallList(CallListArgs(source), true).
     */
    override fun bind(router: Router, source: NavigationSource) {
        val tab = parseTab(getTabId())
        openTab(router, source, tab)
    }

    private fun persistTab(tab: TeleMessengerMainFragmentTabs) {
        // The core-ktx edit applies without commit, so the in-memory value changes at once and the
        // disk write follows later.
        viewPreferences.edit {
            putString("last_selected_tab", tab.id)
        }
    }

    fun saveTab(screen: TeleMessengerMainFragmentTabs) {
        if (filter(screen)) return
        persistTab(screen)
    }

    private fun openTab(router: Router, source: NavigationSource, tab: TeleMessengerMainFragmentTabs) {
        when (tab) {
            CHATS -> navigateChats(router, source)
            // This branch is reached only if a profile id was stored by some path other than
            // saveTab. After the failed assertion, the calls tab is opened.
            PROFILE ->{
                // Profile is never saved as the last tab.
                Assertions.fail("Try open Profile as default tab")
                navigateCalls(router, source)
            }
            CALLS -> navigateCalls(router, source)
        }
    }
    private fun navigateCalls(router: Router, source: NavigationSource) {
        router.openCallList(CallListArgs(source), true)
    }

    private fun navigateChats(router: Router, source: NavigationSource) {
        router.openChatList(ChatInfoRouteParams(source))
    }

    private fun getTabId() = viewPreferences.getString("last_selected_tab", null)

    // The profile tab is not persisted.
    private fun filter(tab: TeleMessengerMainFragmentTabs): Boolean =
        when (tab) {
            PROFILE -> true
            else -> false
        }

    private fun parseTab(tabId: String?): TeleMessengerMainFragmentTabs =
        TeleMessengerMainFragmentTabs.fromId(tabId) ?: DEFAULT

    /**
     * CALLS is used whenever the stored id is missing or fromId does not recognise it.
     */
    private companion object {
        private val DEFAULT = CALLS
    }
}
