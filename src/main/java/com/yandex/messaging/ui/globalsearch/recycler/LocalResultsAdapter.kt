/*
 * Local-results section of the search list: it puts a header from a string resource before the
 * results, gives chats and users the LOCAL view types, and records each clicked item in recents.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.app.Activity
import com.yandex.messaging.R
import com.yandex.messaging.internal.search.SearchItem
import app.globalsearch.SearchViewHolderFactory2
import app.common.InviteSharer
import javax.inject.Inject
import app.navigation3.Router
import app.di.core.SearchRecentsUseCase
import app.chat.search.MenuPresenterFactory

internal class LocalResultsAdapter @Inject constructor(
    activity: Activity,
    viewHolderFactory: SearchViewHolderFactory2,
    menuPresenterFactory: MenuPresenterFactory,
    router: Router,
    inviteHelper: InviteSharer,
    private val addGlobalSearchItemToRecents: SearchRecentsUseCase
): GlobalSearchBaseAdapter(viewHolderFactory, menuPresenterFactory, router, inviteHelper) {
    override val header = SearchItem.HeaderItem(
        activity.resources.getString(R.string.global_search_local_results)
    )

    override fun onItemClick(item: SearchItem) {
        // Recents are updated before the base class opens the chat or shares the invite.
        addGlobalSearchItemToRecents.send(item)
        super.onItemClick(item)
    }

    /**
     * LOCAL_USER and LOCAL_CHAT build the same holders as their GLOBAL counterparts in
     * onCreateViewHolder. Other kinds fall back to the base mapping.
     */
    override fun getItemViewType(position: Int): Int {
        val item = results[position]
        return when (item) {
            is SearchItem.HeaderItem -> ItemViewType.LOCAL_HEADER.ordinal
            is SearchItem.ChatItem -> ItemViewType.LOCAL_CHAT.ordinal
            is SearchItem.RecentUserItem -> ItemViewType.LOCAL_USER.ordinal
            else -> super.getItemViewType(position)
        }
    }
}
