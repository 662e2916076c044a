/*
 * Shows field choices as checkbox rows built from one layout. Each row is bound with its item and
 * its adapter position, so the click callback can report both. The list is diffed by id for
 * identity and by equals for content, so an item whose fields change is rebound in place.
 */
package debugpanel.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import app.support.inflateWithDirection
import app.ui.models.FieldChoiceModel
import com.yandex.plus.core.debug.panel.R
import debugpanel.viewholders.FieldChoiceViewHolder

internal class FieldChoiceAdapter(
    private val onCheckboxClicked: (item: FieldChoiceModel, position: Int) -> Unit
) : ListAdapter<FieldChoiceModel, FieldChoiceViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldChoiceViewHolder {
        val view = parent.inflateWithDirection(
            layoutId = R.layout.plus_debug_panel_item_field_choice,
            attachToParent = false
        )
        // Every holder created shares the same callback instance.
        return FieldChoiceViewHolder(view, onCheckboxClicked)
    }

    override fun onBindViewHolder(holder: FieldChoiceViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    private class DiffCallback : DiffUtil.ItemCallback<FieldChoiceModel>() {
        override fun areItemsTheSame(oldItem: FieldChoiceModel, newItem: FieldChoiceModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FieldChoiceModel, newItem: FieldChoiceModel): Boolean {
            return oldItem == newItem
        }
    }
}
