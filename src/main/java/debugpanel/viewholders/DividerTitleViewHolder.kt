/*
 * Shows the title of a DividerItem in a row with no click handling; the text view is found through
 * a LazyProperty delegate under the divider-title id.
 */
package debugpanel.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.LazyProperty
import app.support.ViewBindingException
import app.ui.models.DividerItem
import com.yandex.plus.core.debug.panel.DebugPanelResources
import kotlin.reflect.KProperty

internal class DividerTitleViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * A view under this id that is not a TextView fails with ViewBindingException carrying this
     * property.
     */
    private val titleTextView: TextView by LazyProperty { property: KProperty<*> ->
        try {
            itemView.findViewById<View>(DebugPanelResources.ViewIds.plus_sdk_divider_title) as TextView
        } catch (e: ClassCastException) {
            throw ViewBindingException(property, e)
        }
    }

    fun bind(item: DividerItem) {
        titleTextView.text = item.title
    }
}
