/*
 * Holds one ShowContextMenu state and its two callbacks so that renderContent can draw contextMenu
 * with the state's menu content and current quote colour, padded 8dp on each side.
 */
package app.contextmenu

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.theme.quote.QuoteColor
import com.lanvivan.feature.reader2.contextmenu.api.model.ContextMenuAction
import selection.quote.QuoteSelectionState

internal class ContextMenuContentBody(
    private val state: QuoteSelectionState.ShowContextMenu,
    private val onQuoteColorChange: (QuoteColor) -> Unit,
    private val onMenuItemAction: (ContextMenuAction) -> Unit,
) {
    /**
     * The state is fixed for each instance, so ContextMenuContainer builds a new body whenever its
     * subcompose lambda runs.
     */
    @Composable
    fun renderContent() {
        contextMenu(
            content = state.menuContent,
            selectedColor = state.currentQuoteColor,
            modifier = Modifier.padding(horizontal = 8.dp),
            onQuoteColorChangeAction = onQuoteColorChange,
            onMenuItemAction = onMenuItemAction,
        )
    }
}
