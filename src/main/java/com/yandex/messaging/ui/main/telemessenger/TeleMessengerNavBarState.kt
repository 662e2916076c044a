/*
 * Builds the navigation bar's tab list and works out which entry is selected. createNavBarState
 * adds CALLS, then CHATS unless isLimited, then PROFILE, and sorts them by each type's order()
 * value. Display order therefore comes from order(), not from the order in which tabs are added.
 * selectedIndex is computed once, when each state instance is built.
 */
package com.yandex.messaging.ui.main.telemessenger

data class TeleMessengerNavBarState(val currentTab: TeleMessengerMainFragmentTabs,
                                    val tabs: List<TabItem>) {
    // Falls back to the first tab when the current tab is not in the list
    val selectedIndex = tabs.indexOfFirst { it.type == currentTab }.coerceAtLeast(0)
    companion object {
        // With isLimited true this gives two tabs, CALLS and PROFILE; otherwise it gives three.
        private fun createTabs(isLimited: Boolean): List<TabItem> = buildList {
            add(TabItem.IconTab(TeleMessengerMainFragmentTabs.CALLS))
            if (!isLimited) {
                add(TabItem.IconTab(TeleMessengerMainFragmentTabs.CHATS))
            }

            add(TabItem.IconTab(TeleMessengerMainFragmentTabs.PROFILE))
        }

        fun createNavBarState(currentTab: TeleMessengerMainFragmentTabs,
                              isLimited: Boolean): TeleMessengerNavBarState {
            val tabs = createTabs(isLimited).sortedWith(TabsComparator())

            return TeleMessengerNavBarState(
                currentTab = currentTab,
                tabs = tabs
            )
        }
        // sortedWith is a stable sort, so tabs whose order() values are equal keep the order in
        // which they were added.
        class TabsComparator : Comparator<TabItem> {
            override fun compare(item1: TabItem, item2: TabItem) =
                compareValues(item1.type.order(), item2.type.order())
        }
    }
}
