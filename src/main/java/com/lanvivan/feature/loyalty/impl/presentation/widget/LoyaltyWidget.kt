/*
 * Renders the loyalty widget as a card holding a marathon block and a bottom achievements block,
 * each drawn only when its part of the state is non-null. A caption under the card warns that the
 * data may be stale. When both parts are null, nothing is emitted, not even the screenshot
 * observer or the caption.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.card.card
import com.lanvivan.core.ui.compose.utils.onSmallWidth
import com.lanvivan.core.ui.compose.utils.tabletContainerWidth
import com.lanvivan.feature.loyalty.impl.presentation.widget.model.WidgetRelevanceState
import screenshot.ObserveScreenshot
import app.theme.Theme
import app.loyalty.LoyaltyWidgetState

@Composable
fun LoyaltyWidget(
    state: LoyaltyWidgetState,
    blockActions: BlockActions = BlockActions.empty())
{
    // Returning before ObserveScreenshot means captures are not reported while the widget is
    // hidden, whatever the relevance state is.
    if (state.achievementsState == null && state.marathon == null) {
        return
    }
    ObserveScreenshot(blockActions::onScreenCapture)
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .tabletContainerWidth()
            .card()
            .fillMaxWidth()
    ) {
        if (state.marathon != null) {
            MarathonBlock(state.marathon, blockActions::onMarathonClick)
        }
        if (state.achievementsState != null) {
            // The block gets the whole state and every action rather than only achievementsState.
            BottomLoyaltyBlock(state, blockActions)
        }
    }
    // Called outside the Column, so the caption sits below the card rather than inside it.
    WidgetNotRelevantText(state.relevanceState)
}

@Composable
private fun WidgetNotRelevantText(state: WidgetRelevanceState) {
    val string = when(state) {
        WidgetRelevanceState.NO_INTERNET -> stringResource(R.string.will_update_when_online)
        WidgetRelevanceState.OTHER_ERROR -> stringResource(R.string.failed_update_data)
        // A bare return leaves the composable early, so a relevant state adds no caption at all.
        WidgetRelevanceState.RELEVANT -> return
    }
    Text(
        text = string,
        modifier = Modifier
            .offset(y = (-2).dp)
            .padding(horizontal = 16.dp),
        color = Theme.colors.secondaryText,
        textAlign = TextAlign.Center,
        style = onSmallWidth(Theme.typography.caption, Theme.typography.captionSmall),
    )
}
