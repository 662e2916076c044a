/*
 * Shows recent global search results: a header whose action clears recents, followed by recent
 * chats and users. Clicking an item records it as recent before the base click handling runs. A
 * visibility flag can hide every row without changing the results.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.content.Context
import com.yandex.messaging.R
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import app.common.InviteSharer
import app.chat.search.MenuPresenterFactory
import app.navigation3.Router
import app.di.core.RecentsDelayUseCase
import app.di.core.SearchRecentsUseCase
import app.chat.admins.sendUnit
import app.globalsearch.SearchViewHolderFactory2
import javax.inject.Inject

class GlobalSearchRecentAdapter @Inject constructor(
    context: Context,
    viewHolderFactory: SearchViewHolderFactory2,
    menuPresenterFactory: MenuPresenterFactory,
    router: Router,
    inviteHelper: InviteSharer,
    private val addGlobalSearchItemToRecents: SearchRecentsUseCase,
    private val clearRecentGlobalSearchItems: RecentsDelayUseCase
) : GlobalSearchBaseAdapter(viewHolderFactory, menuPresenterFactory, router, inviteHelper) {

    private val user = context.resources.getString(R.string.global_search_recent_chats_section)
    private val clearRecentsText = context.resources.getString(R.string.global_search_clear_recents)

    /**
     * The header's callback runs the clearing use case with no payload.
     */
    private val recentsHeader = SearchItem.HeaderItem(user, clearRecentsText) {
        clearRecentGlobalSearchItems.sendUnit()
    }

    override val header = recentsHeader

    override val subtitleInfoMode: SubtitleInfoMode = SubtitleInfoMode.OrganizationInfo

    override fun onItemClick(item: SearchItem) {
        // The item goes to the recents use case before the base handler sees it.
        addGlobalSearchItemToRecents.send(item)
        super.onItemClick(item)
    }

    override fun getItemViewType(position: Int): Int {
        // Header, chat and recent-user rows get the recent-specific view types, and any other item
        // falls back to the base mapping.
        return when (results[position]) {
            is SearchItem.HeaderItem -> ItemViewType.RECENT_HEADER.ordinal
            is SearchItem.ChatItem -> ItemViewType.RECENT_CHAT.ordinal
            is SearchItem.RecentUserItem -> ItemViewType.RECENT_USER.ordinal
            else -> super.getItemViewType(position)
        }
    }

    private var visible = true
    /**
     * True only when results hold at least one non-header item, so results made of just the header
     * give false.
     */
    private val hasRecentItems: Boolean get() = results.any { it !is SearchItem.HeaderItem }

    fun setVisible(value: Boolean) {
        // Skipping an unchanged value avoids a needless full rebind.
        if (visible == value) return
        visible = value
        super.notifyDataSetChanged()
    }

    override val isMenuEnabled get() = hasRecentItems

    /**
     * A hidden adapter reports zero rows, so the list empties while results stay intact for when
     * it is shown again.
     */
    override fun getItemCount() = if (visible) super.getItemCount() else 0
}
