/*
 * Embeds the market snippet in a classic Android view hierarchy. Each property is backed by
 * Compose state, so assigning book, buttonState, isLoading or marketType from view code recomposes
 * Content with the new value. Nothing is drawn while book is null. Until they are set, the button
 * stays hidden, loading is off and the market type is YANDEX.
 */
package app.market

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.book.model.Book
import com.lanvivan.core.ui.compose.components.snippets.MarketType
import com.lanvivan.core.ui.compose.components.snippets.VisibilityState
import com.lanvivan.core.ui.compose.components.snippets.showMarketSnippet
import app.theme.LanvivanTheme

class MarketView(context: Context) : AbstractComposeView(context) {
    var book: Book? by mutableStateOf(null)
    var buttonState by mutableStateOf<VisibilityState>(VisibilityState.Hidden)
    var isLoading by mutableStateOf(false)
    var marketType by mutableStateOf(MarketType.YANDEX)

    @Composable
    override fun Content() {
        LanvivanTheme {
            book?.run {
                showMarketSnippet(
                    book = this,
                    isLoading = isLoading,
                    buttonState = buttonState,
                    marketType = marketType,
                )
            }
        }
    }
}
