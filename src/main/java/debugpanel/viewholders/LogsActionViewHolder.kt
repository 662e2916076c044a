/*
 * Shows a LogDisplayModel as a clickable row whose text is the model's id, with a background
 * resolved from the style value passed to bind. Any click calls onLogsClicked, which takes no
 * argument, so the item is not reported.
 */
package debugpanel.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.AttrResolver
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.setDebouncedClickListener
import app.ui.models.LogDisplayModel
import com.yandex.plus.core.debug.panel.DebugPanelResources
import kotlin.reflect.KProperty

internal class LogsActionViewHolder(
    itemView: View,
    private val onLogsClicked: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * A view under this id that is not a TextView fails with ViewBindingException naming this
     * property.
     */
    private val titleTextView: TextView by LazyProperty { property: KProperty<*> ->
        try {
            itemView.findViewById<View>(DebugPanelResources.ViewIds.plus_sdk_title_custom_view) as TextView
        } catch (e: ClassCastException) {
            throw ViewBindingException(property, e)
        }
    }

    fun bind(item: LogDisplayModel, itemTextStyle: Int) {
        titleTextView.text = item.id
        titleTextView.background =
            AttrResolver.resolveDrawable(itemView.context, itemTextStyle)
        titleTextView.setDebouncedClickListener { onLogsClicked() }
    }
}
