/*
 * Holds a list of folder items, each of which is shown as its own scrollable brick. submitList
 * diffs the previous list against the new one synchronously and dispatches the changes to this
 * adapter, and the newest list then drives item count, view type and binding. Scroll listeners
 * registered with addListener are added to each holder when it enters the window and removed when
 * it leaves.
 */
package chatlist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.folders4.ChatListItem2
import app.folders4.CustomFolderKey
import app.folders4.MainFolderKey
import javax.inject.Inject

class ChatListAdapter @Inject constructor(
    private val viewHolderFactory: ViewHolderSubcomponent.ViewHolderSubcomponentBuilder,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object;

    /**
     * Duplicates are kept. A listener added later reaches only holders attached after that point.
     */
    private val listeners = mutableListOf<RecyclerView.OnScrollListener>()

    private val differ = ListDiffCallback(this)

    /**
     * Calls the base adapter's own attach hook, not this class's override, so the call from
     * onViewAttachedToWindow does not recurse.
     */
    fun attachHolder(holder: BaseChatListBrick) {
        super.onViewAttachedToWindow(holder)
        listeners.forEach { listener ->
            holder.addOnScrollListener(listener)
        }
    }

    fun detachHolder(holder: BaseChatListBrick) {
        super.onViewDetachedFromWindow(holder)
        // Layout state is saved on every detach, before the scroll listeners are taken off.
        holder.saveLayoutState()
        listeners.forEach { listener ->
            holder.removeOnScrollListener(listener)
        }
    }

    /**
     * The diff runs on the caller's thread, and commitCallback fires only after the updates have
     * been dispatched.
     */
    fun submitList(list: List<ChatListItem2>, commitCallback: (() -> Unit)) {
        differ.submitNewList(list, commitCallback)
    }

    override fun getItemCount(): Int {
        return differ.getCurrentList().size
    }

    override fun getItemViewType(position: Int): Int {
        val chatListItem2 = differ.getCurrentList().get(position)
        // Type 0 selects the chat list item brick in onCreateViewHolder. Every other item gets
        // type 1 and the folder view holder.
        return if (chatListItem2 is MainFolderKey) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseChatListBrick, position)
    }

    override fun onViewAttachedToWindow(holder : RecyclerView.ViewHolder) {
        attachHolder(holder as BaseChatListBrick)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as BaseChatListBrick)
    }

    fun addListener(listener : RecyclerView.OnScrollListener) {
        listeners += listener
    }

    fun getItems() : List<ChatListItem2> {
        return differ.getCurrentList()
    }

    fun bindItem(holder: BaseChatListBrick, position: Int) {
        val listItem = differ.getCurrentList()[position]
        // The same item is passed as both arguments of bind.
        holder.bind(listItem, listItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChatListBrick {
        val instance = viewHolderFactory.setContainerView(parent)
        if (viewType == 0) {
            return instance.chatListItemBrick
        } else {
            return instance.chatListFolderViewHolder
        }
    }

    private class ListDiffCallback(private val adapter: RecyclerView.Adapter<*>) : DiffUtil.Callback() {

        private var currentList: List<ChatListItem2> = emptyList()

        private var updatedList: List<ChatListItem2> = emptyList()

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return currentList[oldItemPosition] == updatedList[newItemPosition]
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = currentList[oldItemPosition]
            val newItem = updatedList[newItemPosition]
            // Any two MainFolderKey items count as the same row. Custom folders match by equality,
            // and mixed or other types never match.
            if (oldItem is MainFolderKey && newItem is MainFolderKey) {
                return true
            }
            if (oldItem is CustomFolderKey && newItem is CustomFolderKey) {
                return oldItem == newItem
            }
            return false
        }

        override fun getNewListSize(): Int {
            return updatedList.size
        }

        override fun getOldListSize(): Int {
            return currentList.size
        }

        fun getCurrentList() : List<ChatListItem2> {
            return updatedList
        }

        fun submitNewList(newList: List<ChatListItem2>?, commitCallback: (() -> Unit)) {
            // The last submitted list becomes the old side of the diff, and a null new list is
            // treated as empty.
            currentList = updatedList
            updatedList = newList ?: emptyList()
            val diff = DiffUtil.calculateDiff(this)
            diff.dispatchUpdatesTo(adapter)
            commitCallback.invoke()
        }
    }
}
