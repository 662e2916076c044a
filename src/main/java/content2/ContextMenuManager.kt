/*
 * Decides whether and where the text-selection context menu appears, and runs the menu's actions.
 * The selection state, the web view's scrolling flag and the page-slide flag are combined into one
 * menu state that starts collecting immediately and begins hidden. A quote selection and a plain
 * text selection each get their own action set and starting colour. Choosing a colour or an action
 * reads the current selection first and then clears it.
 */
package content2

import android.content.Context
import android.graphics.Point
import app.reader.mapper.QuoteColorMapper
import app.reader3.WebViewManager2
import app.reader3.WebViewRectProvider
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.compose.theme.quote.QuoteColor
import com.lanvivan.feature.reader2.contextmenu.api.model.ContextMenuAction
import com.lanvivan.feature.reader2.selection.api.model.SelectionState
import contextmenu.ContextMenuController
import contextmenu.state.ContextMenuState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import quote.QuoteColors
import quotes.QuoteManager
import reader.drag.SlideAnimationManager
import reader.geometry.toRelativePoint
import selection.SelectionManager

class ContextMenuManager @Inject constructor(
    private val selectionManager: SelectionManager,
    private val webViewManager: WebViewManager2,
    private val coroutineScope: CoroutineScope,
    private val metrics: WebViewRectProvider,
    private val contextMenuActionHandler: ContextMenuActionHandler,
    private val quoteManager: QuoteManager,
    private val slideAnimationManager: SlideAnimationManager,
) : ContextMenuController {

    // The menu is hidden while the page is scrolling or sliding, or when the selection is off screen.
    override val state: StateFlow<ContextMenuState> = combine(
        selectionManager.state,
        webViewManager.isScrolling,
        slideAnimationManager.isSlidingPages,
    ) { selectionState, isScrolling, isSlidingPages ->
        Logger.d(TAG, "contextMenuState: isScrolling $isScrolling, isSlidingPages $isSlidingPages, touchingPaw ${selectionState.touchingPaw}")
        // The points are null when the selection has no start or end point; either null point
        // hides the menu.
        val startPoint = selectionState.startPoint?.toRelativePoint(metrics)
        val endPoint = selectionState.endPoint?.toRelativePoint(metrics)
        // Scrolling or sliding overrides every selection case, so the menu never shows during
        // motion.
        if (isScrolling || isSlidingPages) ContextMenuState.HideContextMenu
        else if (selectionState is SelectionState.QuoteSelection && startPoint != null && endPoint != null && !(isBothOutOfBounds(startPoint, endPoint)) &&
            selectionState.quote.isContentValid()) {
                // Quote menus open with the quote's own stored colour and an action set chosen by
                // the quote's hidden flag.
                ContextMenuState.ShowContextMenu(
                    leftPoint = startPoint,
                    rightPoint = endPoint,
                    showAbove = selectionState.contextMenuPreferredPosition.isBottom,
                    menuActions = resolveActions(selectionState),
                    initialColor = QuoteColors.getQuoteColor(selectionState.quote.color),
                )
        } else if (selectionState is SelectionState.TextSelection && !selectionState.hasTouchingPaw() &&
            startPoint != null && endPoint != null && !(isBothOutOfBounds(startPoint, endPoint)) &&
            selectionState.text.isNotEmpty()) {
           // A text selection shows nothing while a selection handle is being touched. Its
           // starting colour is the last marker colour saved by applyQuoteColor.
           ContextMenuState.ShowContextMenu(
                leftPoint = startPoint,
                rightPoint = endPoint,
                showAbove = selectionState.contextMenuPreferredPosition.isBottom,
               menuActions = ContextMenuAction.textSelectionActions(),
               initialColor = QuoteColorMapper.toQuoteColor(ReaderPreferences.defaultMarkerColor),
            )
        } else {
            // Reached for any other selection type, or when points, content or bounds checks fail.
            ContextMenuState.HideContextMenu
        }
    }.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        ContextMenuState.HideContextMenu,
    )

    /**
     * Order matters: the extended set needs both an enabled quote manager and a hidden quote. For
     * example, a hidden quote with the manager disabled falls to hiddenQuoteActions.
     */
    private fun resolveActions(selection: SelectionState.QuoteSelection): List<ContextMenuAction> {
        return when {
            quoteManager.isEnabled() && selection.quote.isHidden -> ContextMenuAction.hiddenQuoteExtendedActions()
            selection.quote.isHidden -> ContextMenuAction.hiddenQuoteActions()
            else -> ContextMenuAction.quoteActions()
        }
    }

    /**
     * Hides the menu only when both points lie past the same edge. With a viewport width of 1080,
     * x values of 1100 and 1200 are out, but -5 and 300 are not. A value exactly equal to the
     * width counts as inside.
     */
    private fun isBothOutOfBounds(leftPoint: Point, rightPoint: Point) =
        leftPoint.x < 0 && rightPoint.x < 0
            || leftPoint.y < 0 && rightPoint.y < 0
            || leftPoint.x > metrics.viewportWidth && rightPoint.x > metrics.viewportWidth
            || leftPoint.y > metrics.viewportHeight && rightPoint.y > metrics.viewportHeight

    /**
     * Does nothing unless the current selection is a quote. The colour is stored as the enum
     * ordinal, and the matching marker colour becomes the starting colour for later text menus.
     */
    override fun applyQuoteColor(quoteColor: QuoteColor) {
        val quoteSelection = selectionManager.state.value as? SelectionState.QuoteSelection
        quoteSelection?.quote?.let { quote ->
            quoteManager.onBookmarkAdded(quote.copy(color = quoteColor.ordinal))
            ReaderPreferences.defaultMarkerColor = QuoteColorMapper.toMarkerColor(quoteColor)
            // Clearing the selection feeds back into state, which then hides the menu.
            selectionManager.clearSelection()
        }
    }

    /**
     * The handler receives the selection before it is cleared; reversing these two calls would
     * pass it the cleared state.
     */
    override fun performAction(action: ContextMenuAction, context: Context) {
        contextMenuActionHandler.handle(action, selectionManager.state.value, context)
        selectionManager.clearSelection()
    }

    companion object {
        private const val TAG = "ContextMenuManager"
    }
}
