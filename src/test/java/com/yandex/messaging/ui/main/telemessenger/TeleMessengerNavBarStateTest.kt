/*
 * Builds nav bar states from a selected tab and the isLimited flag. In the full bar CHATS, CALLS
 * and PROFILE come in that order; the limited bar drops CHATS. selectedIndex counts within the
 * tabs that are actually shown.
 */
package com.yandex.messaging.ui.main.telemessenger

import org.junit.Assert.assertEquals
import org.junit.Test

class TeleMessengerNavBarStateTest {

    @Test
    fun limitedBarLeavesOutChatsAndKeepsDisplayOrder() {
        val full = TeleMessengerNavBarState.createNavBarState(TeleMessengerMainFragmentTabs.CALLS, isLimited = false)
        assertEquals(
            listOf(TeleMessengerMainFragmentTabs.CHATS, TeleMessengerMainFragmentTabs.CALLS, TeleMessengerMainFragmentTabs.PROFILE),
            full.tabs.map { it.type },
        )
        // CALLS sits second in the full bar, so index 1.
        assertEquals(1, full.selectedIndex)

        // The selected tab is CHATS, which the limited bar leaves out.
        val limited = TeleMessengerNavBarState.createNavBarState(TeleMessengerMainFragmentTabs.CHATS, isLimited = true)
        assertEquals(listOf(TeleMessengerMainFragmentTabs.CALLS, TeleMessengerMainFragmentTabs.PROFILE), limited.tabs.map { it.type })
        // With CHATS gone, the selected index is 0, the first shown tab; the assertions do not say
        // whether this comes from a fallback or from a lookup miss.
        assertEquals(0, limited.selectedIndex)
    }
}
