/*
 * Lists log entries, and each row shows only the entry's content. onItemClicked is passed to every
 * holder. Updates arrive through ListAdapter diffing by id and equals, and a change notification
 * carrying a payload rebinds the row from that payload instead of from the current item.
 */
package debugpanel.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.models.DisplayModel
import com.yandex.plus.core.debug.panel.R
import debugpanel.viewholders.LogViewHolder

internal class LogAdapter(
    private val onItemClicked: (item: DisplayModel.LogDisplayModel) -> Unit
) : ListAdapter<DisplayModel.LogDisplayModel, LogViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.plus_sdk_debug_panel_item_log,
            parent,
            false
        )
        return LogViewHolder(itemView, onItemClicked)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item.content)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is used. If it is not a LogDisplayModel, the row is left as it is
        // rather than falling back to a full bind.
        if (payloads.isNotEmpty()) {
            val item = payloads[0] as? DisplayModel.LogDisplayModel ?: return
            holder.bind(item.content)
        } else {
            // With no payloads, the base implementation calls the two-argument onBindViewHolder
            // above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<DisplayModel.LogDisplayModel>() {
        override fun areItemsTheSame(
            oldItem: DisplayModel.LogDisplayModel,
            newItem: DisplayModel.LogDisplayModel
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: DisplayModel.LogDisplayModel,
            newItem: DisplayModel.LogDisplayModel
        ): Boolean = oldItem == newItem
    }
}
