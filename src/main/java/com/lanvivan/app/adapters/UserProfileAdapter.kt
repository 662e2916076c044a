/*
 * Shows a list of user profiles with a single row type. submitUsers diffs by login, then by full
 * equality, and dispatches the changes from position 0. Each bind fills the row, shows a share
 * action only when onShareClickedAction is set, and attaches a follow listener built for that row.
 */
package com.lanvivan.app.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.views.FollowableItemActions
import com.lanvivan.app.views.UserListItemView
import com.lanvivan.core.model.UserProfile
import app.diff.dispatchUpdatesToAdapter

class UserProfileAdapter : ItemListAdapter() {
    /**
     * Readable from outside but replaced only through submitUsers.
     */
    var users: List<UserProfile> = emptyList()
        private set

    override fun getDataCount(): Int = users.count()

    override fun getDataViewType(position: Int): Int = VIEW_TYPE_ITEM

    var listener: FollowableItemActions? = null
    var onShareClickedAction: ((UserProfile) -> Unit)? = null

    @SuppressLint("RestrictedApi")
    fun submitUsers(value: List<UserProfile>) {
        val oldValue = users
        val diffResult = DiffUtil.calculateDiff(UserDiffCallback(oldValue, value), false)
        users = value
        diffResult.dispatchUpdatesToAdapter(this, 0, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                // Looks up the user by the holder's adapter position. When that is -1, getOrNull
                // returns null and the whole bind, listeners included, is skipped.
                users.getOrNull(holder.adapterPosition)?.let {
                    with(holder.itemView as UserListItemView) {
                        // The second argument is true only when a share callback is set.
                        withItem(it, this@UserProfileAdapter.onShareClickedAction != null)
                    }

                    with(holder.itemView as UserListItemView) {
                        // The listener is built from the position passed to this bind and is
                        // rebuilt on every bind. With no listener set, the row's listener becomes
                        // null.
                        listener = this@UserProfileAdapter.listener?.toFollowableItemListener(this, position)
                        onShareClickedAction = this@UserProfileAdapter.onShareClickedAction
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> UserListItemView.UserListItemViewHolder(UserListItemView(parent.context))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Users with the same login count as the same row, and a row is redrawn when the profile
     * objects are not equal.
     */
    class UserDiffCallback(
        private val oldUsers: List<UserProfile>,
        private val newUsers: List<UserProfile>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldUsers.size

        override fun getNewListSize(): Int = newUsers.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldUsers[oldItemPosition].login == newUsers[newItemPosition].login
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldUsers[oldItemPosition] == newUsers[newItemPosition]
        }
    }
}
