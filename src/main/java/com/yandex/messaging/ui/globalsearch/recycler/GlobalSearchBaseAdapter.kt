/*
 * Shared RecyclerView adapter for one section of the search screen. A subclass supplies the header
 * and maps item classes to ItemViewType ordinals; this class builds holders from those ordinals,
 * binds each SearchItem, and routes clicks and long presses. updateResults replaces the list and
 * puts the header first, so position 0 is the header whenever the list is non-empty. Clicks go
 * from the holders through itemListener to onItemClick, which opens the timeline or shares the
 * invite link. Long presses open a menu for items that map to a chat request.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import analytics.NavigationSource
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import app.globalsearch.ChatSearchViewHolder
import app.globalsearch.GlobalSearchItemViewHolder
import app.globalsearch.GlobalSearchMessageHolder
import app.globalsearch.GroupViewHolder
import app.globalsearch.InviteViewHolder
import app.globalsearch.SearchMembersInjector
import app.globalsearch.SearchViewHolderFactory2
import app.common.InviteSharer
import app.navigation3.Router
import app.chat.search.MenuPresenterFactory

abstract class GlobalSearchBaseAdapter(
    private val viewHolderFactory: SearchViewHolderFactory2,
    private val menuPresenterFactory: MenuPresenterFactory,
    private val router: Router,
    private val inviteHelper: InviteSharer
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemViewType, getItemCount and onBindViewHolder. It is either empty or the header
     * followed by the latest results, and updateResults rewrites it.
     */
    val results: ArrayList<SearchItem> = arrayListOf()

    // Header item placed in front of this adapter's results
    protected abstract val header: SearchItem.HeaderItem
    /**
     * When isMenuEnabled is false, onBindViewHolder returns before it attaches any long-press
     * menu.
     */
    protected open val isMenuEnabled = true
    protected open val subtitleInfoMode: SubtitleInfoMode = SubtitleInfoMode.OrganizationInfo

    /**
     * Given to every non-header holder. Calling through onItemClick lets subclass overrides, such
     * as recents logging, run.
     */
    private val itemListener = SearchMembersInjector { item -> onItemClick(item) }

    /**
     * The ordinals are the view-type integers, so getItemViewType in each adapter and the branches
     * of onCreateViewHolder must use the same constants.
     */
    protected enum class ItemViewType {
        LOCAL_HEADER, LOCAL_USER, LOCAL_CHAT, MESSAGE_HEADER, MESSAGE,
        INVITE_HEADER, INVITE, GLOBAL_HEADER, GLOBAL_USER, GLOBAL_CHAT,
        RECENT_HEADER, RECENT_CHAT, RECENT_USER
    }

    /**
     * Fallback for subclasses: only messages and invites are recognised here, and any kind that no
     * override handles throws.
     */
    override fun getItemViewType(position: Int): Int = when (results[position]) {
        is SearchItem.MessageItem -> ItemViewType.MESSAGE.ordinal
        is SearchItem.InviteItem -> ItemViewType.INVITE.ordinal
        else -> throw IllegalArgumentException("incorrect global search item type")
    }

    /**
     * User, chat, message and invite holders get itemListener. All header types share the group
     * holder, which takes no listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemViewType.LOCAL_USER.ordinal ->
                viewHolderFactory.createUserInfoViewHolder(parent, itemListener)
            ItemViewType.LOCAL_CHAT.ordinal ->
                viewHolderFactory.createUserViewHolder(parent, itemListener)

            ItemViewType.GLOBAL_USER.ordinal ->
                viewHolderFactory.createUserInfoViewHolder(parent, itemListener)
            ItemViewType.GLOBAL_CHAT.ordinal ->
                viewHolderFactory.createUserViewHolder(parent, itemListener)

            ItemViewType.MESSAGE.ordinal ->
                viewHolderFactory.createMessageViewHolder(parent, itemListener)

            ItemViewType.INVITE.ordinal ->
                viewHolderFactory.createInviteViewHolder(parent, itemListener)

            ItemViewType.RECENT_CHAT.ordinal ->
                viewHolderFactory.createUserViewHolder(parent, itemListener)
            ItemViewType.RECENT_USER.ordinal ->
                viewHolderFactory.createUserInfoViewHolder(parent, itemListener)

            ItemViewType.GLOBAL_HEADER.ordinal, ItemViewType.LOCAL_HEADER.ordinal,
            ItemViewType.INVITE_HEADER.ordinal, ItemViewType.MESSAGE_HEADER.ordinal,
            ItemViewType.RECENT_HEADER.ordinal ->
                viewHolderFactory.createGroupViewHolder(parent)
            else -> throw IllegalArgumentException("incorrect type")
        }
    }

    private fun openChat(request: ChatRequest, messageRef: ServerMessageRef? = null) {
        router.openTimeline(
            ChatOpenArguments(
                source = NavigationSource.GlobalSearch,
                chatRequest = request,
                messageRef = messageRef
            )
        )
    }

    /**
     * Mirrors the navigation in onItemClick: users map by user id, chats and messages map by chat
     * id, and every other kind gives null, which makes onBindViewHolder clear the long-press
     * listener.
     */
    private fun chatRequestFor(item: SearchItem): ChatRequest? = when (item) {
        is SearchItem.RecentUserItem -> ChatIdMapper.fromUserId(item.id)
        is SearchItem.ChatItem -> ChatIdMapper.fromChatId(item.id)
        is SearchItem.MessageItem -> ChatIdMapper.fromChatId(item.chatId)
        is SearchItem.HeaderItem -> null
        is SearchItem.InviteItem -> null
        is SearchItem.GroupSearchItem -> null
        is SearchItem.DepartmentSearchItem -> null
    }

    /**
     * Messages also pass their messageRef so the timeline opens at that message. Headers, groups
     * and departments do nothing.
     */
    protected open fun onItemClick(item: SearchItem) {
        when (item) {
            is SearchItem.RecentUserItem -> openChat(ChatIdMapper.fromUserId(item.id))
            is SearchItem.ChatItem -> openChat(ChatIdMapper.fromChatId(item.id))
            is SearchItem.MessageItem -> openChat(
                ChatIdMapper.fromChatId(item.chatId),
                messageRef = item.messageRef
            )

            is SearchItem.InviteItem -> inviteHelper.shareInviteLink(NavigationSource.GlobalSearch)
            is SearchItem.HeaderItem -> Unit
            is SearchItem.GroupSearchItem -> Unit
            is SearchItem.DepartmentSearchItem -> Unit
        }
    }

    fun updateResults(newResults: List<SearchItem>) {
        // Skips the rebuild when the new list equals the current one without its header. For
        // example, results [header, A, B] with newResults [A, B] returns early, and so does an
        // empty newResults on an empty list.
        if (newResults == results.minus(header)) return
        results.clear()
        // Empty results leave the list empty, so a header is never shown alone.
        if (newResults.isNotEmpty()) {
            results.addAll(listOf(header) + newResults)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = results.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recycled views keep tags from an earlier position, so both tags are set on every bind.
        // The item separator is off only for row 0.
        holder.itemView.setTag(R.id.item_separator_tag, position != 0)
        holder.itemView.setTag(R.id.group_separator_tag, null) // reset previous value

        when (val item = results[position]) {
            is SearchItem.RecentUserItem -> {
                (holder as GlobalSearchItemViewHolder).bindItem(
                    item,
                    subtitleInfoMode
                )
            }
            is SearchItem.ChatItem -> (holder as ChatSearchViewHolder).bind(item)
            is SearchItem.MessageItem -> (holder as GlobalSearchMessageHolder).bind(item)
            is SearchItem.InviteItem -> (holder as InviteViewHolder).bind(item)
            is SearchItem.HeaderItem -> (holder as GroupViewHolder).bind(item)
            is SearchItem.GroupSearchItem -> Unit
            is SearchItem.DepartmentSearchItem -> Unit
        }
        if (!isMenuEnabled) {
            return
        }

        // A new menu presenter is created on each bind, for this row's view.
        val menuPresenter = menuPresenterFactory.create(holder.itemView as ViewGroup)
        val request = chatRequestFor(results[position])
        if (request != null) {
            holder.itemView.setOnLongClickListener {
                menuPresenter.bindChat(request, "global search")
                true
            }
        } else {
            // Clears a listener left by an earlier item bound to this recycled view.
            holder.itemView.setOnLongClickListener(null)
        }
    }
}
