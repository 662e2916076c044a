/*
 * Lists the market links offered for purchase; the dialog features the first link's book.
 */
package app.market

import app.book.model.Book
import com.lanvivan.core.ui.compose.components.snippets.MarketType

data class MarketDialogState(
    val links: List<MarketLink>,
) {
    data class MarketLink(
        val book: Book,
        val url: String,
        val type: MarketType,
        val isLoading: Boolean = false,
    )
}
