/*
 * Shows a CustomScreenUiModel as a clickable title row: bind sets its title and a background
 * resolved from the style value passed in, and a click reports the model's id to onClick.
 */
package debugpanel.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.AttrResolver
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.setDebouncedClickListener
import app.ui.models.CustomScreenUiModel
import com.yandex.plus.core.debug.panel.DebugPanelResources
import kotlin.reflect.KProperty

internal class ClickableTitleViewHolder(
    itemView: View,
    private val onClick: (String) -> Unit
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

    fun bind(item: CustomScreenUiModel, itemTextStyle: Int) {
        titleTextView.text = item.title
        titleTextView.background =
            AttrResolver.resolveDrawable(itemView.context, itemTextStyle)
        // The lambda captures this call's item, so the id sent is that of the item bound here.
        titleTextView.setDebouncedClickListener { onClick(item.id) }
    }
}
