/*
 * Shows an InfoDisplayModel's content in a text view with a background resolved from valueStyle; a
 * click hands the model's string form to onItemClicked.
 */
package debugpanel.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.AttrResolver
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.setDebouncedClickListener
import app.ui.models.InfoDisplayModel
import com.yandex.plus.core.debug.panel.DebugPanelResources
import kotlin.reflect.KProperty

internal class SelectableValueViewHolder(
    itemView: View,
    private val onItemClicked: (String) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val valueTextView: TextView by LazyProperty { property: KProperty<*> ->
        try {
            itemView.findViewById<View>(DebugPanelResources.ViewIds.plus_sdk_general_info_value) as TextView
        } catch (e: ClassCastException) {
            throw ViewBindingException(property, e)
        }
    }

    fun bind(item: InfoDisplayModel, valueStyle: Int) {
        valueTextView.background = AttrResolver.resolveDrawable(itemView.context, valueStyle)
        valueTextView.text = item.content
        // Text selection is switched off while onItemClicked runs and switched on after it, so the
        // view is selectable once it has been clicked.
        valueTextView.setDebouncedClickListener {
            valueTextView.setTextIsSelectable(false)
            // The whole model's toString() is sent, not just the content shown.
            onItemClicked(item.toString())
            valueTextView.setTextIsSelectable(true)
        }
    }
}
