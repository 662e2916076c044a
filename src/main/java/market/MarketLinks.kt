package market

import androidx.compose.runtime.Composable
import app.market.LinkRequest
import app.market.MarketDialog
import app.market.MarketDialogState

// The book screen's names for the market dialog, built once in app.market.

typealias MarketLinksState = MarketDialogState

@Composable
fun MarketLinksDialog(
    state: MarketDialogState,
    isBottomSheet: Boolean,
    onLinkClick: (MarketDialogState.MarketLink, LinkRequest) -> Unit,
    onDismissRequest: () -> Unit,
) = MarketDialog(state, isBottomSheet, onLinkClick, onDismissRequest)
