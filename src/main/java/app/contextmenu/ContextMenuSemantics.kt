package app.contextmenu

import androidx.compose.ui.semantics.SemanticsPropertyKey
import com.lanvivan.feature.reader2.contextmenu.api.model.ContextMenuAction

/**
 * Semantics keys of the context menu's items.
 */
object ContextMenuSemantics {
    val MenuItemActionKey = SemanticsPropertyKey<ContextMenuAction>("MenuItemAction")
}
