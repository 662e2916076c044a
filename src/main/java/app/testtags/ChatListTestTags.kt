/*
 * Holds the string identifiers and one resource id used to tag chat-list and related views for UI
 * tests. They live in a companion object with @JvmStatic on the public members, so Java code can
 * read them as static members. The enabled flag can be read anywhere but set only inside this
 * class.
 */
package app.testtags

import com.yandex.messaging.base.R as BaseResources

class ChatListTestTags {

    companion object {

        /**
         * The private setter keeps the flag read-only outside this class; it starts as true.
         */
        @JvmStatic
        var enabled: Boolean = true
            private set

        @JvmStatic
        val offlineTitle: String = "Messenger offline"

        @JvmStatic
        val logoTitle: String = "Messenger logo"

        private val syncTitle: String = "Messenger sync"

        private val chatListItemTitleId: String = "chat_list_item_title_text_view"

        private val chatListRecyclerViewId: String = "chat_list_recycler_view"

        private val chatListToolbarSearchId: String = "chat_list_toolbar_search"

        private val chatListToolbarSettingsId: String = "chat_list_toolbar_settings"

        private val profileTabId: String = "profile_tab"

        private val globalSearchInputId: String = "global_search_input"

        private val globalSearchItemTitleId: String = "global_search_item_title"

        private val chatTimelineSlotId: String = "chat_timeline_slot"

        private val messageStatusAndTimeGroupId: String = "message_status_and_time_group"

        private val toolbarBackButtonId: String = "toolbar_back_button"

        private val scrollableSettingsId: String = "scrollable_settings"

        private val profileExitButtonId: String = "messaging_profile_exit_button"

        private val baselineProfileChatTitle: String = "Chat for baselineprofile generator"

        @JvmStatic
        val messagesRecyclerTag: Int = BaseResources.id.recycler_view_messages_tag
    }

}
