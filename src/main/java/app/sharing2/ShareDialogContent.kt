/*
 * Draws the share dialog in Compose. Colour sets come from a theme palette. ShareDialogContent
 * lays out an optional subject line, then one clickable row per destination. Each row shows a
 * round mark in the icon colour and the destination's localized title; the row equal to selected
 * also shows a small spinner. The composable keeps no state: clicks only go out through
 * onDestinationClick, and the caller decides what selected is, sets it and clears it by passing it
 * back in.
 */
package app.sharing2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LanvivanColors
import app.theme.Theme
import com.lanvivan.R
import com.lanvivan.feature.sharing.api.ShareDestination

/** The share dialog's colours: its background, its texts and the round mark of each destination. */
data class ShareColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
)

/** The app's share colours, from the current theme's palette. */
@Composable
fun appShareColors(): ShareColors = shareColorsOf(Theme.colors)

/** The reader's share colours: those of [colors], the reader's palette unless the player's is given. */
@Composable
fun readerShareColors(colors: LanvivanColors = Theme.colors): ShareColors = shareColorsOf(colors)

/**
 * Both public colour builders go through here, so the palette-to-dialog mapping lives in one
 * place; readerShareColors with its default gives the same colours as appShareColors.
 */
private fun shareColorsOf(colors: LanvivanColors) = ShareColors(
    backgroundColor = colors.background,
    textColor = colors.textPrimary,
    iconColor = colors.accent,
)

/**
 * The dialog's content: the shared object's [subject] when there is one, then one row per
 * destination; the [selected] one, whose share is running, shows a progress mark.
 */
@Composable
fun ShareDialogContent(
    destinations: List<ShareDestination>,
    colors: ShareColors,
    subject: String?,
    selected: ShareDestination?,
    onDestinationClick: (ShareDestination) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        // isNullOrEmpty skips both a null and an empty subject, and its contract smart-casts
        // subject to a non-null String for Text.
        if (!subject.isNullOrEmpty()) {
            Text(
                text = subject,
                color = colors.textColor,
                fontSize = 18.sp,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
        // Rows follow the order of destinations; a destination listed twice gives two rows, and
        // both show the spinner when it is the selected one.
        destinations.forEach { destination ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onDestinationClick(destination) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The mark is only a filled circle in iconColor; no icon or image is drawn inside
                // it.
                Box(modifier = Modifier.size(40.dp).background(colors.iconColor, CircleShape))
                // weight(1f) gives the title the width left over after the mark and the spinner,
                // which keeps the spinner at the row's end.
                Text(
                    text = stringResource(destination.titleRes),
                    color = colors.textColor,
                    fontSize = 16.sp,
                    modifier = Modifier.weight(1f),
                )
                // With selected null no row matches and no spinner shows; a spinning row stays
                // clickable and can report the same destination again.
                if (destination == selected) {
                    CircularProgressIndicator(color = colors.iconColor, modifier = Modifier.size(20.dp))
                }
            }
        }
    }
}

/**
 * This when has no else branch either, so each new ShareDestination entry needs a title string
 * resource here as well.
 */
private val ShareDestination.titleRes: Int
    get() = when (this) {
        ShareDestination.COPY_LINK -> R.string.share_destination_copy_link
        ShareDestination.FRIEND -> R.string.share_destination_friend
        ShareDestination.WHATSAPP -> R.string.share_destination_whatsapp
        ShareDestination.TELEGRAM -> R.string.share_destination_telegram
        ShareDestination.VK -> R.string.share_destination_vk
        ShareDestination.MORE -> R.string.share_destination_more
    }
