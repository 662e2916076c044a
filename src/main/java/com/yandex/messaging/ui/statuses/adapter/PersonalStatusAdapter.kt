/*
 * Feeds a RecyclerView of status choices built from four kinds of items: predefined statuses,
 * custom statuses, an add button and a Veltevan settings row. Each item reports a view type equal
 * to an enum ordinal, and onCreateViewHolder maps that type to a holder taken from a freshly built
 * component. The adapter owns the item list and the selected status. setItems replaces the list
 * wholesale, while setSelectedStatus and updateVeltevanSettings refresh only the affected rows.
 * Binding also tags rows that need a divider below them.
 */
package com.yandex.messaging.ui.statuses.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.ui.statuses.UserStatusViewData
import javax.inject.Inject

class PersonalStatusAdapter @Inject constructor(
    private val activity: Activity,
    private val viewHolderFactory: PersonalStatusAdapterComponent.PersonalStatusAdapterComponentBuilder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Private copy of the list given to setItems. Indices in it are adapter positions.
     */
    private val items = mutableListOf<AdapterItem>()
    private var selectedStatus: UserStatusViewData? = null

    sealed class AdapterItem {
        abstract fun getViewType(): Int

        object AddButton : AdapterItem() {
            private val VIEW_TYPE = ItemType.AddButton.ordinal
            override fun getViewType() = VIEW_TYPE
        }

        data class Status(val status: UserStatusViewData) : AdapterItem() {
            /**
             * Every variant is mapped here, so the when needs no else branch.
             */
            override fun getViewType(): Int {
                return when (status) {
                    is UserStatusViewData.TitledStatusViewData -> ItemType.PredefinedStatus.ordinal
                    is UserStatusViewData.Custom -> ItemType.CustomStatus.ordinal
                }
            }
        }

        data class VeltevanSettings(val notificationsEnabled: Boolean) : AdapterItem() {
            private val viewType = ItemType.VeltevanSettings.ordinal

            override fun getViewType(): Int {
                return viewType
            }
        }
    }

    /**
     * View types are these ordinals on both the item side and the creation side, so reordering the
     * constants changes the values but keeps the two sides consistent.
     */
    private enum class ItemType {
        PredefinedStatus, CustomStatus, AddButton, VeltevanSettings
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the item at this position does not match the holder kind, the as? cast yields null
        // and the holder is left unbound.
        if (holder is BaseStatusViewHolder) {
            (items[position] as? AdapterItem.Status)
                ?.also { data ->
                    holder.bind(data.status, selectedStatus)
                }
        } else if (holder is VeltevanStatusSettingsViewHolder) {
            (items[position] as? AdapterItem.VeltevanSettings)
                ?.let {
                    holder.setDndState(it.notificationsEnabled)
                }
        }

        // The tag tells the divider decoration to draw a divider below this item
        if (isLastPredefinedStatus(position) || holder is VeltevanStatusSettingsViewHolder) {
            holder.itemView.setTag(R.id.status_chooser_divider_tag, true)
        } else {
            // Clearing the tag matters because a recycled view keeps tags from the position it
            // showed before.
            holder.itemView.setTag(R.id.status_chooser_divider_tag, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each call builds a new component around this parent and takes one holder from it. An
        // unknown type throws.
        return when (viewType) {
            ItemType.PredefinedStatus.ordinal ->
                viewHolderFactory.setViewHolderContainer(parent).build().provideFooterComponent()
            ItemType.CustomStatus.ordinal ->
                viewHolderFactory.setViewHolderContainer(parent).build().provideItemComponent()
            ItemType.AddButton.ordinal ->
                viewHolderFactory.setViewHolderContainer(parent).build().provideHeaderComponent()
            ItemType.VeltevanSettings.ordinal ->
                viewHolderFactory.setViewHolderContainer(parent).build().provideViewHolderComponent()
            else -> throw IllegalArgumentException("Incorrect type")
        }
    }

    fun setItems(newItems: List<AdapterItem>) {
        // The comparison uses element equality, so passing equal content skips the full refresh.
        if (newItems != items) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    fun setSelectedStatus(status: UserStatusViewData?) {
        // Both the old and the new selection are rebound, since the chosen mark and validity text
        // depend on the selection. For example, switching from A to B notifies A's position and
        // then B's, while switching from A to null notifies only A's.
        if (selectedStatus != status) {
            val prev = selectedStatus
            selectedStatus = status
            prev?.also { notifyStatusChanged(it) }
            status?.also { notifyStatusChanged(it) }
        }
    }

    /**
     * Replaces the Veltevan item at the same position with a fresh immutable value and rebinds
     * just that row; does nothing if no such item exists.
     */
    fun updateVeltevanSettings(notificationsEnabled: Boolean) {
        val updatePosition = items.indexOfFirst {
            it is AdapterItem.VeltevanSettings
        }
        if (updatePosition >= 0) {
            items.removeAt(updatePosition)
            items.add(updatePosition, AdapterItem.VeltevanSettings(notificationsEnabled))
            notifyItemChanged(updatePosition)
        }
    }

    /**
     * A predefined row counts as last when it ends the list or the next row has another type. For
     * example, types [Predefined, Predefined, Custom] mark only position 1.
     */
    private fun isLastPredefinedStatus(position: Int): Boolean {
        if (position == itemCount - 1) {
            return getItemViewType(position) == ItemType.PredefinedStatus.ordinal
        }
        return getItemViewType(position) == ItemType.PredefinedStatus.ordinal &&
            getItemViewType(position + 1) != ItemType.PredefinedStatus.ordinal
    }

    private fun notifyStatusChanged(data: UserStatusViewData) {
        // Finds the first Status item equal to the data. A status that is not in the list causes
        // no notification.
        val position = items.indexOfFirst {
            it is AdapterItem.Status && it.status == data
        }
        if (position != -1) {
            notifyItemChanged(position)
        }
    }
}
