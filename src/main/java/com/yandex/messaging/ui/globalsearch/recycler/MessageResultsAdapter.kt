/*
 * Message-results section of the search list: it puts a header before the results, gives that
 * header the MESSAGE_HEADER type, and filters which clicked messages reach recents before the base
 * adapter opens the chat at that message.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.app.Activity
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.search.SearchItem
import app.globalsearch.SearchViewHolderFactory2
import app.common.InviteSharer
import javax.inject.Inject
import app.navigation3.Router
import app.di.core.SearchRecentsUseCase
import app.chat.search.MenuPresenterFactory

internal class MessageResultsAdapter @Inject constructor(
    activity: Activity,
    viewHolderFactory: SearchViewHolderFactory2,
    menuPresenterFactory: MenuPresenterFactory,
    router: Router,
    inviteHelper: InviteSharer,
    private val addGlobalSearchItemToRecents: SearchRecentsUseCase
): GlobalSearchBaseAdapter(viewHolderFactory, menuPresenterFactory, router, inviteHelper) {
    override val header = SearchItem.HeaderItem(
        activity.resources.getString(R.string.messenger_global_search_second_group_title)
    )

    override fun onItemClick(item: SearchItem) {
        // Messages from private user chats are not added to recents
        if (item !is SearchItem.MessageItem || ChatId.parseOrNull(item.chatId) !is ChatId.PrivateChatId) {
            addGlobalSearchItemToRecents.send(item)
        }
        super.onItemClick(item)
    }

    override fun getItemViewType(position: Int): Int {
        return when (results[position]) {
            is SearchItem.HeaderItem -> ItemViewType.MESSAGE_HEADER.ordinal
            else -> super.getItemViewType(position)
        }
    }
}
