/*
 * Draws a group of three card buttons for the call screen: a full-width new-call card on top, and
 * below it a row holding a connect card and a schedule card. Each card rounds one or two corners
 * with the large border radius and the rest with the small one. The large corners land on the
 * group's outer edge: the top of the upper card, the bottom-left of the connect card and the
 * bottom-right of the schedule card. Only the public layout function is visible outside the file,
 * and it passes its three click callbacks and its enabled flag down to the private cards.
 */
package com.yandex.messaging.ui.main.call

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import app.colors.DsTheme2 as DsTheme

/**
 * Lower-left tile of the group, made so by its large bottom-start radius. It takes no enabled
 * flag, so the card accepts clicks whenever it is shown.
 */
@Composable
private fun CallConnectButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(
            bottomStart = DsTheme.borders.large,
            bottomEnd = DsTheme.borders.small,
            topStart = DsTheme.borders.small,
            topEnd = DsTheme.borders.small
        ),
        colors = CardDefaults.cardColors(
            containerColor = DsTheme.colors.cardBackground
        ),
        content = { }
    )
}

/**
 * Top tile: both top corners use the large radius, and the bottom corners use the small one where
 * the card meets the row beneath. Like the connect card, it has no enabled parameter and always
 * accepts clicks.
 */
@Composable
private fun CallNewButton(
    modifier: Modifier = Modifier,
    onClick : () -> Unit = {},
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(
            bottomStart = DsTheme.borders.small,
            bottomEnd = DsTheme.borders.small,
            topStart = DsTheme.borders.large,
            topEnd = DsTheme.borders.large
        ),
        colors = CardDefaults.cardColors(
            containerColor = DsTheme.colors.cardBackground,
            contentColor = DsTheme.colors.textPrimary
        ),
        content = { }
    )
}

/**
 * Lower-right tile. Its enabled default is false here, but the public layout passes its own
 * enabled value, which defaults to true.
 */
@Composable
private fun CallScheduleButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit = {},
) {
    // disabledContainerColor equals the normal background, so switching enabled off leaves the
    // card's fill unchanged. Only the label's alpha below marks the disabled state.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(
            bottomStart = DsTheme.borders.small,
            bottomEnd = DsTheme.borders.large,
            topStart = DsTheme.borders.small,
            topEnd = DsTheme.borders.small
        ),
        colors = CardDefaults.cardColors(
            containerColor = DsTheme.colors.cardBackground,
            disabledContainerColor = DsTheme.colors.cardBackground
        ),
        enabled = enabled,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(DsTheme.opacity.cardPadding),
                verticalArrangement = Arrangement.spacedBy(DsTheme.opacity.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Icon(
                    painter = painterResource(R.drawable.ic_calendar_schedule),
                    contentDescription = null
                )
                // The alpha follows enabled: ContentAlpha.high when true and ContentAlpha.disabled
                // when false.
                Text(
                    text = stringResource(R.string.btn_call_schedule),
                    modifier = Modifier.alpha(
                        if (enabled) ContentAlpha.high
                        else ContentAlpha.disabled
                    ),
                    color = DsTheme.colors.textPrimary,
                    style = DsTheme.typography.buttonLabel
                )
            }
        }
    )
}

/**
 * enabled reaches only the schedule card, so the new-call and connect cards stay clickable either
 * way.
 */
@Composable
fun VeltevanMainButtonsContent(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onNewCallClick: () -> Unit = {},
    onScheduleClick: () -> Unit = {},
    onConnectClick: () -> Unit = {}
) {
    Column (
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(DsTheme.opacity.itemSpacing)
    ){
        CallNewButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onNewCallClick
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(DsTheme.opacity.itemSpacing)
        ) {
            // Both cards in the row get weight 1f, so they split the row's width evenly once the
            // spacing gap is taken out.
            CallConnectButton(
                modifier = Modifier.weight(1f),
                onClick = onConnectClick
            )
            CallScheduleButton(
                modifier = Modifier.weight(1f),
                enabled = enabled,
                onClick = onScheduleClick
            )
        }
    }
}
