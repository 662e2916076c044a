/*
 * Global-results section of the search list: it puts a header from a string resource at the top,
 * gives chats and users the GLOBAL view types, and records each clicked item in recents before the
 * base adapter acts on the click.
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

internal class GlobalResultsAdapter @Inject constructor(
    activity: Activity,
    viewHolderFactory: SearchViewHolderFactory2,
    menuPresenterFactory: MenuPresenterFactory,
    router: Router,
    inviteHelper: InviteSharer,
    private val addGlobalSearchItemToRecents: SearchRecentsUseCase
): GlobalSearchBaseAdapter(viewHolderFactory, menuPresenterFactory, router, inviteHelper) {
    override val header = SearchItem.HeaderItem(
        activity.resources.getString(R.string.global_search_global_results)
    )

    override fun onItemClick(item: SearchItem) {
        // Recents are updated first; the base class then opens the chat or shares the invite.
        addGlobalSearchItemToRecents.send(item)
        super.onItemClick(item)
    }

    /**
     * Other item kinds fall through to the base mapping, which accepts only messages and invites
     * and throws for anything else.
     */
    override fun getItemViewType(position: Int): Int {
        val item = results[position]
        return when (item) {
            is SearchItem.HeaderItem -> ItemViewType.GLOBAL_HEADER.ordinal
            is SearchItem.ChatItem -> ItemViewType.GLOBAL_CHAT.ordinal
            is SearchItem.RecentUserItem -> ItemViewType.GLOBAL_USER.ordinal
            else -> super.getItemViewType(position)
        }
    }
}
