/*
 * Lets DiffUtil treat chat actions with the same key as one item, and redraw that item only when
 * the two actions are not equal.
 */
package app.mediabrowser

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<LocalChatAction>() {
    override fun areItemsTheSame(oldItem: LocalChatAction, newItem: LocalChatAction): Boolean =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: LocalChatAction, newItem: LocalChatAction): Boolean =
        oldItem == newItem
}
