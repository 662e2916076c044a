/*
 * Draws the speech-synthesis player panel: a progress bar above a row with the book cover, the
 * subtitle and title, and the playback controls. SynthesisPanel holds no state of its own. The
 * caller passes progress, player state and the callbacks, and these flow down to ButtonsRow and
 * CentralButton. The player state decides which controls appear: the rewind pair for Playing and
 * Paused, close for Loading and Idle, and the menu button in every state. Hidden renders nothing
 * at all.
 */
package com.lanvivan.reader.book.feature.synthesis.ui.panel

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.lanvivan.core.reader.ui.R
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.tanker.R as TankerR
import com.lanvivan.core.ui.compose.utils.rippleClickable
import images.coverPlaceholderPainter
import model.Book
import reader.synthesis.PlayerState
import theme.AppTheme

/**
 * Each tap handler only invokes its callback, so the caller must feed new state back in for the
 * panel to change. Progress is treated as a fraction, so 1f fills the bar.
 */
@Composable
fun SynthesisPanel(
    book: Book,
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    subtitle: String = "",
    playerState: PlayerState = PlayerState.Idle,
    isMenuOpened: Boolean = false,
    onPlayPause: () -> Unit = {},
    onRewindBack: () -> Unit = {},
    onRewindForward: () -> Unit = {},
    onMenu: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // Nothing is shown while the player is hidden
    if (playerState == PlayerState.Hidden) return

    // The background depends on isPlaying rather than playerState, so the two inputs are read
    // independently and the caller keeps them consistent.
    val backgroundColor = if (isPlaying) {
        AppTheme.colors.backgroundActive
    } else {
        AppTheme.colors.background
    }
    Column(
        modifier = modifier
            .background(backgroundColor)
            .navigationBarsPadding()
            .height(dimensionResource(R.dimen.synthesis_panel_height))
            .fillMaxWidth(),
    ) {
        // Truncates toward zero: progress 0.456f gives 45.6, which becomes 45. The same number
        // serves as both the plural quantity and the format argument.
        val percent = (100 * progress).toInt()
        val progressDescription = pluralStringResource(TankerR.plurals.progress_x_percent, percent, percent)
        // clearAndSetSemantics drops the indicator's own semantics, so accessibility services
        // announce only the localized percent text.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .clearAndSetSemantics { contentDescription = progressDescription }
                .height(4.dp)
                .fillMaxWidth(),
            backgroundColor = AppTheme.colors.progressTrack,
            color = AppTheme.colors.primary,
        )
        // Children go left to right as cover, titles, then buttons. The titles column's weight is
        // what pushes the buttons to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BookCover(book)
            TitlesColumn(subtitle, book.title)
            ButtonsRow(
                playerState = playerState,
                isMenuOpened = isMenuOpened,
                onPlayPause = onPlayPause,
                onRewindBack = onRewindBack,
                onRewindForward = onRewindForward,
                onMenu = onMenu,
                onClose = onClose,
            )
        }
    }
}

/**
 * The height is fixed at 44dp and aspectRatio derives the width. For example, a ratio of 0.7 gives
 * about 30.8dp of image plus the 6dp end gap. Clip comes before background so the placeholder
 * colour also gets rounded corners. The image has no description because the titles beside it
 * carry the text.
 */
@Composable
private fun RowScope.BookCover(book: Book) {
    AsyncImage(
        model = book.cover.url,
        contentDescription = null,
        modifier = Modifier
            .height(44.dp)
            .padding(end = 6.dp)
            .aspectRatio(book.cover.aspectRatio.toFloat())
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.placeholder),
        placeholder = coverPlaceholderPainter(),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun RowScope.TitlesColumn(
    subtitle: String,
    title: String,
) {
    // weight(1f) gives this column all width the cover and buttons leave over. Merging descendants
    // makes subtitle and title a single accessibility node.
    Column(
        modifier = Modifier
            .weight(1f)
            .semantics(mergeDescendants = true) {},
    ) {
        // An empty subtitle emits no Text, so the title sits at the top with only its 2dp padding.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.label,
            )
        }
        // If both strings are empty, the column still takes its weighted space but shows nothing.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(top = 2.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * Emits its icons straight into the caller's Row, so each icon lines up with the cover and titles.
 */
@Composable
private fun ButtonsRow(
    playerState: PlayerState,
    isMenuOpened: Boolean,
    onPlayPause: () -> Unit,
    onRewindBack: () -> Unit,
    onRewindForward: () -> Unit,
    onMenu: () -> Unit,
    onClose: () -> Unit,
) {
    // The rewind buttons exist only in Playing and Paused. In any other state the central button
    // sits directly after the titles.
    if (playerState is PlayerState.Playing || playerState is PlayerState.Paused) {
        Icon(
            painter = painterResource(IconsR.drawable.ic_rewind_back_paragraph_24),
            contentDescription = stringResource(TankerR.string.content_description_synthesis_rewind_back),
            modifier = Modifier
                .padding(8.dp)
                .rippleClickable(bounded = false, onClick = { onRewindBack() }),
            tint = AppTheme.colors.primary,
        )
    }
    CentralButton(playerState, onPlayPause)
    if (playerState is PlayerState.Playing || playerState is PlayerState.Paused) {
        Icon(
            painter = painterResource(IconsR.drawable.ic_rewind_forward_paragraph_24),
            contentDescription = stringResource(TankerR.string.content_description_synthesis_rewind_forward),
            modifier = Modifier
                .padding(8.dp)
                .rippleClickable(bounded = false, onClick = { onRewindForward() }),
            tint = AppTheme.colors.primary,
        )
    }
    // Close appears only in Loading and Idle, so it never shows alongside the rewind pair.
    if (playerState is PlayerState.Loading || playerState is PlayerState.Idle) {
        Icon(
            painter = painterResource(IconsR.drawable.ic_close_fill_24),
            contentDescription = stringResource(TankerR.string.content_description_close_synthesis),
            modifier = Modifier
                .padding(8.dp)
                .rippleClickable(bounded = false, onClick = { onClose() }),
            tint = AppTheme.colors.primary,
        )
    }
    // The menu icon is emitted in every visible state. Its description flips with isMenuOpened so
    // screen readers announce whether the tap opens or closes it. The 16dp end padding mirrors the
    // row's start padding.
    Icon(
        painter = painterResource(IconsR.drawable.ic_dots_fill_24),
        contentDescription = if (isMenuOpened) {
            stringResource(TankerR.string.content_description_synthesis_close_menu)
        } else {
            stringResource(TankerR.string.content_description_synthesis_open_menu)
        },
        modifier = Modifier
            .padding(start = 8.dp, end = 16.dp)
            .rippleClickable(bounded = false, onClick = { onMenu() }),
        tint = AppTheme.colors.primary,
    )
}

/**
 * The clickable sits on the Crossfade container, so the tap target stays in place while icons
 * fade.
 */
@Composable
private fun CentralButton(
    playerState: PlayerState,
    onClick: () -> Unit,
) {
    // Crossfade keys on the whole playerState, so Loading to Idle still animates even though both
    // show the play icon. Only Playing shows pause.
    Crossfade(
        targetState = playerState,
        modifier = Modifier
            .padding(8.dp)
            .rippleClickable(bounded = false, onClick = { onClick() }),
        label = "crossfade",
    ) { state ->
        Icon(
            painter = painterResource(
                if (state is PlayerState.Playing) IconsR.drawable.ic_pause_fill_24 else IconsR.drawable.ic_play_fill_24
            ),
            contentDescription = null,
            tint = AppTheme.colors.primary,
        )
    }
}
