/*
 * Shows the reader's quote context menu. The public composable collects the controller's state in
 * a lifecycle-aware way and passes it to the internal overload. Quote colour changes go back to
 * the controller, and menu actions go back together with the Android context. The internal
 * overload shows the menu only for ShowContextMenu. It measures the menu body, asks
 * PopupPositioner for an offset from the selection points, and places the menu at that offset
 * within the full available area.
 */
package app.contextmenu

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.core.ui.compose.theme.quote.QuoteColor
import com.lanvivan.feature.reader2.contextmenu.api.model.ContextMenuAction
import manager.ContextMenuController
import selection.quote.QuoteSelectionState

@Composable
fun ContextMenuContainer(
    contextMenuManager: ContextMenuController,
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so no
    // state updates arrive while the screen is in the background.
    val state by contextMenuManager.observeState().collectAsStateWithLifecycle()

    ContextMenuContainer(
        state = state,
        onQuoteColorChange = contextMenuManager::onQuoteColorChange,
        onMenuItemAction = { action ->
            handleMenuAction(contextMenuManager, context, action)
        },
    )
}

@Composable
internal fun ContextMenuContainer(
    state: QuoteSelectionState,
    onQuoteColorChange: (QuoteColor) -> Unit = {},
    onMenuItemAction: (ContextMenuAction) -> Unit = {},
) {
    // Every other QuoteSelectionState subtype maps to null, which hides the menu.
    val visibleState = state as? QuoteSelectionState.ShowContextMenu

    AnimatedVisibility(
        visible = visibleState != null,
        enter = fadeIn(spring()),
        exit = ExitTransition.None,
    ) {
        visibleState?.let {
            // The menu is measured unconstrained, then placed near the selection within the full area
            SubcomposeLayout { constraints ->
                val placeable = subcompose(0) {
                    ContextMenuContentBody(
                        state = it,
                        onQuoteColorChange = onQuoteColorChange,
                        onMenuItemAction = onMenuItemAction,
                    ).renderContent()
                }[0].measure(constraints.copy(minWidth = 0, minHeight = 0))
                // The measured height is passed in as anchorSize, so the vertical gaps are
                // computed from the menu's own height.
                val position = PopupPositioner(
                    it.startPoint,
                    it.endPoint,
                    it.preferAbove,
                    placeable.width,
                    placeable.height,
                    constraints.maxWidth,
                    constraints.maxHeight,
                ).computePosition()
                // The layout claims the whole maximum area, so the positioner's offset is measured
                // from its top-left corner.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeable.place(position)
                }
            }
        }
    }
}

private fun handleMenuAction(
    manager: ContextMenuController,
    context: Context,
    action: ContextMenuAction
) {
    manager.onContextMenuAction(action, context)
}
