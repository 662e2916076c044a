/*
 * Lays out a readable-book block and a loyalty widget in a full-width, top-aligned column with 8
 * dp of bottom padding, passing each its own state and callbacks.
 */
package app.ui.mybooks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanvivan.app.main.mybooks.compose.readableBook.ReadableBook
import com.lanvivan.feature.loyalty.impl.presentation.widget.BlockActions
import com.lanvivan.feature.loyalty.impl.presentation.widget.LoyaltyWidget
import app.reader5.ReadableBookCallbacks
import app.loyalty.LoyaltyWidgetState
import app.reader.state2.ReadListenUiState

/**
 * Holds no state of its own; callers recompose it by passing new states, and loyaltyFirst changes
 * only the order of the two children.
 */
@Composable
fun MyBooksHeader(
    readableBookState: ReadListenUiState,
    loyaltyWidgetState: LoyaltyWidgetState,
    readableBookCallbacks: ReadableBookCallbacks,
    loyaltyWidgetCallbacks: BlockActions,
    loyaltyFirst: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The loyalty widget is shown either above or below the readable book
        if (loyaltyFirst) {
            LoyaltyWidget(loyaltyWidgetState, loyaltyWidgetCallbacks)
        }

        ReadableBook(readableBookState, readableBookCallbacks)

        // The negated check ensures the widget is emitted exactly once: true places it before
        // ReadableBook, and false places it after.
        if (!loyaltyFirst) {
            LoyaltyWidget(loyaltyWidgetState, loyaltyWidgetCallbacks)
        }
    }
}
