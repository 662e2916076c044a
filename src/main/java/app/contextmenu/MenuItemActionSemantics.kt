/*
 * Adds a menuItemAction semantics property, stored under ContextMenuSemantics.MenuItemActionKey.
 */
package app.contextmenu

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.lanvivan.feature.reader2.contextmenu.api.model.ContextMenuAction

var SemanticsPropertyReceiver.menuItemAction: ContextMenuAction by ContextMenuSemantics.MenuItemActionKey
