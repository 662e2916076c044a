package chatlist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.Router
import com.yandex.messaging.R
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import javax.inject.Inject

/**
 * The chat rows of a chat list page, one per ChatListItem, with placeholder rows after them while
 * the list is loading and no list has been submitted yet.
 */
class ChatListRowsAdapter @Inject constructor(
    private val router: Router,
    private val chatDisplayNameProvider: ChatDisplayNameFlowProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ChatListItem> = emptyList()

    private var loading = false

    private var listSubmitted = false

    private val placeholderCount: Int
        get() = if (loading && !listSubmitted) PLACEHOLDER_COUNT else 0

    /**
     * The diff is computed synchronously on the calling thread, and commitCallback runs after the
     * updates are dispatched.
     */
    fun submitChatList(chatList: List<ChatListItem>, commitCallback: () -> Unit) {
        val diff = DiffUtil.calculateDiff(ChatListDiff(items, chatList))
        items = chatList
        diff.dispatchUpdatesTo(this)
        // The first list ends the loading state.
        val placeholdersBefore = placeholderCount
        listSubmitted = true
        notifyPlaceholdersChanged(placeholdersBefore)
        commitCallback()
    }

    fun setLoading(loading: Boolean) {
        val placeholdersBefore = placeholderCount
        this.loading = loading
        notifyPlaceholdersChanged(placeholdersBefore)
    }

    private fun notifyPlaceholdersChanged(placeholdersBefore: Int) {
        // Placeholders stand after the chats, so the diff of the chats never moves them.
        val placeholdersAfter = placeholderCount
        if (placeholdersAfter > placeholdersBefore) {
            notifyItemRangeInserted(items.size + placeholdersBefore, placeholdersAfter - placeholdersBefore)
        } else if (placeholdersAfter < placeholdersBefore) {
            notifyItemRangeRemoved(items.size + placeholdersAfter, placeholdersBefore - placeholdersAfter)
        }
    }

    override fun getItemCount(): Int = items.size + placeholderCount

    override fun getItemViewType(position: Int): Int {
        // Layout ids as view types keep them apart from the other adapters of the concatenated
        // list.
        return if (position < items.size) R.layout.msg_vh_chatlist_item else R.layout.msg_vh_chatlist_item_placeholder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.msg_vh_chatlist_item) {
            ChatListRowViewHolder(parent, router, chatDisplayNameProvider)
        } else {
            ChatListPlaceholderHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChatListPlaceholderHolder) {
            holder.requestUpdate()
            holder.itemView.setTag(R.id.chat_list_skip_decoration, true)
            return
        }
        val item = items[position]
        // DividerDecoration adds the space above the first unpinned chat that follows pinned ones.
        val firstNonPinned = position > 0 && !item.isPinned && items[position - 1].isPinned
        holder.itemView.setTag(R.id.chat_list_item_first_non_pinned, firstNonPinned)
        (holder as ChatListRowViewHolder).bind(item)
    }

    private class ChatListDiff(
        private val oldList: List<ChatListItem>,
        private val newList: List<ChatListItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].chatId == newList[newItemPosition].chatId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }

    companion object {
        const val PLACEHOLDER_COUNT = 8
    }
}
