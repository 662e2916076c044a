/*
 * Hosts the Compose MyBooksHeader inside a classic view hierarchy, wrapped in LanvivanTheme. Data
 * comes in through bind, which writes three snapshot-state properties so that Compose recomposes
 * the header. The two callback objects are plain properties that Content reads each time it
 * composes. HeaderViewHelper wraps the view for a BaseViewHolder-based list.
 */
package com.lanvivan.app.main.mybooks.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.lanvivan.core.ui.view.BaseViewHolder
import com.lanvivan.feature.loyalty.impl.presentation.widget.BlockActions
import app.ui.mybooks.MyBooksHeader
import app.loyalty.LoyaltyWidgetState
import app.reader5.ReadableBookCallbacks
import app.reader.state2.ReadListenUiState
import app.theme.LanvivanTheme

class MyBooksHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {

    /**
     * These callbacks are not Compose state. Reassigning one does not by itself trigger
     * recomposition, so the new value is only used at the next composition.
     */
    var readableBookCallbacks: ReadableBookCallbacks = ReadableBookCallbacks.DEFAULT
    var loyaltyWidgetCallbacks: BlockActions = BlockActions.empty()

    private var readableBookState: ReadListenUiState by mutableStateOf(ReadListenUiState.Empty(false))
    private var loyaltyWidgetState: LoyaltyWidgetState by mutableStateOf(LoyaltyWidgetState.EMPTY)
    private var loyaltyWidgetOnTop: Boolean by mutableStateOf(false)

    @Composable
    override fun Content() {
        LanvivanTheme {
            MyBooksHeader(
                readableBookState = readableBookState,
                loyaltyWidgetState = loyaltyWidgetState,
                readableBookCallbacks = readableBookCallbacks,
                loyaltyWidgetCallbacks = loyaltyWidgetCallbacks,
                loyaltyFirst = loyaltyWidgetOnTop
            )
        }
    }

    /**
     * Each assignment writes a mutableStateOf property, so any change schedules a recomposition of
     * Content, which reads all three values together.
     */
    fun bind(
        readableBookState: ReadListenUiState,
        loyaltyWidgetState: LoyaltyWidgetState,
        loyaltyWidgetOnTop: Boolean,
    ) {
        this.readableBookState = readableBookState
        this.loyaltyWidgetState = loyaltyWidgetState
        this.loyaltyWidgetOnTop = loyaltyWidgetOnTop
    }

    class HeaderViewHelper(myBooksHeaderView: MyBooksHeaderView) : BaseViewHolder(myBooksHeaderView)
}
