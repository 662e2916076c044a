/*
 * Models the quote selection context menu as hidden or shown. The shown state carries both
 * selection points, which end is primary, the menu actions and the current quote color.
 */
package selection.quote

import android.graphics.Point
import com.lanvivan.core.ui.compose.theme.quote.QuoteColor

sealed class QuoteSelectionState {

    data object HideContextMenu : QuoteSelectionState() {
        /**
         * Both overrides print the short labels Hidden and Shown instead of the class names.
         */
        override fun toString(): String = "Hidden"
    }

    data class ShowContextMenu(
        val startPoint: Point,
        val endPoint: Point,
        val endPointIsPrimary: Boolean,
        val actions: List<QuoteAction.MenuItem>,
        val currentQuoteColor: QuoteColor,
    ) : QuoteSelectionState() {
        override fun toString(): String =
            "Shown(startPoint=$startPoint, endPoint=$endPoint, endPointIsPrimary=$endPointIsPrimary, " +
                "actions=$actions, currentQuoteColor=$currentQuoteColor)"
    }
}
