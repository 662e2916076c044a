/*
 * Invite section of the search list: it adds a header from a string resource and gives it the
 * INVITE_HEADER type. Invite rows and clicks are left to the base adapter, which shares the invite
 * link on click.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.app.Activity
import com.yandex.messaging.R
import com.yandex.messaging.internal.search.SearchItem
import app.globalsearch.SearchViewHolderFactory2
import app.common.InviteSharer
import javax.inject.Inject
import app.navigation3.Router
import app.chat.search.MenuPresenterFactory

class InviteGroupAdapter @Inject constructor(
    activity: Activity,
    viewHolderFactory: SearchViewHolderFactory2,
    menuPresenterFactory: MenuPresenterFactory,
    router: Router,
    inviteHelper: InviteSharer,
) : GlobalSearchBaseAdapter(viewHolderFactory, menuPresenterFactory, router, inviteHelper) {
    override val header: SearchItem.HeaderItem = SearchItem.HeaderItem(
        activity.resources.getString(
            R.string.messenger_global_search_invite_group_title
        )
    )

    /**
     * Only the header is mapped here. InviteItem and MessageItem resolve in the base class, and
     * other kinds throw.
     */
    override fun getItemViewType(position: Int): Int {
        return when (results[position]) {
            is SearchItem.HeaderItem -> ItemViewType.INVITE_HEADER.ordinal
            else -> super.getItemViewType(position)
        }
    }
}
