/*
 * Draws the bottom panel of a speech synthesis player inside the reader: a thin progress bar above
 * a row that holds an optional book cover, the chapter and title text, and the playback buttons.
 * SynthesisPanel takes all of its state as parameters and reports every click through callbacks,
 * so it keeps no state of its own. PlayerState decides which buttons appear: the rewind pair shows
 * only while Playing or Loading, close shows only while Paused or Stopped, and the menu button
 * always shows. onSeek receives the panel's measured height in pixels, or 0 when the state is
 * Hidden.
 */
package com.lanvivan.feature.reader2.synthesis.impl.ui.panel

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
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
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.reader.ui.R as ReaderUiR
import com.lanvivan.core.tanker.R as TankerR
import com.lanvivan.core.ui.compose.utils.rippleClickable
import cover.coverPlaceholderPainter
import model.Book
import app.player3.PlayerState
import reader.theme.ReaderTheme

/**
 * Every parameter has a default, so a call with no arguments draws a Stopped panel with no book,
 * no cover, empty labels and an empty progress bar.
 */
@Composable
fun SynthesisPanel(
    book: Book? = null,
    progress: Float = 0f,
    chapterLabel: String = "",
    state: PlayerState = PlayerState.Stopped,
    isMenuOpen: Boolean = false,
    onPrimary: () -> Unit = {},
    onBack: () -> Unit = {},
    onForward: () -> Unit = {},
    onMenu: () -> Unit = {},
    onClose: () -> Unit = {},
    onSeek: (Int) -> Unit = {},
) {
    // Nothing is drawn in this branch. onSeek(0) runs during composition, so it is called again on
    // each recomposition while the state stays Hidden.
    if (state == PlayerState.Hidden) {
        onSeek(0)
    } else {
        val colors = ReaderTheme.colors

        // onSizeChanged comes first, so the height it reports covers the fixed panel height plus
        // the navigation bar inset. The background is set before the inset padding, so its colour
        // also fills the area behind the navigation bar.
        Column(
            Modifier
                .onSizeChanged { onSeek(it.height) } // reports the panel height in pixels
                .background(colors.background)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .height(dimensionResource(ReaderUiR.dimen.synthesis_panel_height))
                .fillMaxWidth()
                .testTag("SynthesisPanel"),
        ) {
            // progress is treated as a fraction from 0 to 1, and toInt truncates: 0.456 becomes
            // 45. Values outside that range are not clamped here.
            val progressPercent = (100 * progress).toInt()
            // The percent value picks the plural form and is also passed as the format argument.
            val progressDescription = pluralStringResource(
                TankerR.plurals.progress_x_percent,
                progressPercent,
                progressPercent,
            )
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .clearAndSetSemantics {
                        // clearAndSetSemantics replaces the indicator's own semantics, so screen
                        // readers announce only this percent text.
                        contentDescription = progressDescription
                    }
                    .height(4.dp)
                    .fillMaxWidth(),
                color = colors.primary,
                backgroundColor = colors.progressBackground,
            )

            Row(
                Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The cover is drawn only when there is a book. With no book the title becomes an
                // empty string, and TitlesColumn then leaves its title line out.
                book?.let {
                    BookCover(it)
                }
                TitlesColumn(chapterLabel, book?.title.orEmpty())

                // ButtonsRow is not a RowScope extension, but it is called inside this Row, so its
                // icons are laid out to the right of the weighted titles.
                ButtonsRow(
                    state = state,
                    isMenuOpen = isMenuOpen,
                    onPrimary = onPrimary,
                    onBack = onBack,
                    onForward = onForward,
                    onMenu = onMenu,
                    onClose = onClose,
                )
            }
        }
    }
}

@Composable
private fun RowScope.TitlesColumn(
    chapterLabel: String,
    title: String,
) {
    // weight(1f) gives the titles all the width the cover and buttons leave over, so the buttons
    // keep their size and long text is cut with an ellipsis.
    Column(
        Modifier
            .weight(1f)
            .semantics(mergeDescendants = true) { }, // both titles are read as one element
    ) {
        // An empty string produces no Text. If both strings are empty, the column stays empty but
        // still takes its weighted width.
        if (chapterLabel.isNotEmpty()) {
            Text(
                text = chapterLabel,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ReaderTheme.typography.body1,
            )
        }
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(top = 2.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ReaderTheme.typography.body2,
            )
        }
    }
}

@Composable
private fun RowScope.BookCover(book: Book) {
    // contentDescription is null, so screen readers skip the cover. The height is fixed at 44dp
    // and aspectRatio derives the width inside the end padding: a ratio of 0.5 gives a 22dp wide
    // image plus 6dp of padding. Compose's aspectRatio requires a positive ratio.
    AsyncImage(
        model = book.cover.url,
        contentDescription = null,
        modifier = Modifier
            .height(44.dp)
            .padding(end = 6.dp)
            .aspectRatio(book.cover.aspectRatio.toFloat())
            .clip(RoundedCornerShape(4.dp))
            .background(ReaderTheme.colors.coverBackground),
        placeholder = coverPlaceholderPainter(),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun ButtonsRow(
    state: PlayerState,
    isMenuOpen: Boolean,
    onPrimary: () -> Unit,
    onBack: () -> Unit,
    onForward: () -> Unit,
    onMenu: () -> Unit,
    onClose: () -> Unit,
) {
    // The check uses `is`, so it matches these states whether they are objects or classes. The
    // forward button below repeats the same check so the two rewind icons always appear together.
    if (state is PlayerState.Playing || state is PlayerState.Loading) {
        Icon(
            painter = painterResource(IconsR.drawable.ic_rewind_back_paragraph_24),
            contentDescription = stringResource(TankerR.string.content_description_synthesis_rewind_back),
            modifier = Modifier
                .testTag("Reader2Screen_SynthesisPanel_SynthesisRewindBack")
                .padding(8.dp)
                .rippleClickable(bounded = false) { onBack() },
            tint = ReaderTheme.colors.primary,
        )
    }

    CentralButton(state, onPrimary)

    if (state is PlayerState.Playing || state is PlayerState.Loading) {
        Icon(
            painter = painterResource(IconsR.drawable.ic_rewind_forward_paragraph_24),
            contentDescription = stringResource(TankerR.string.content_description_synthesis_rewind_forward),
            modifier = Modifier
                .testTag("Reader2Screen_SynthesisPanel_SynthesisRewindForward")
                .padding(8.dp)
                .rippleClickable(bounded = false) { onForward() },
            tint = ReaderTheme.colors.primary,
        )
    }
    // Close appears only in these two states. In every other state the only controls besides the
    // central button are the rewind pair or the menu.
    if (state is PlayerState.Paused || state is PlayerState.Stopped) {
        Icon(
            painter = painterResource(IconsR.drawable.ic_close_fill_24),
            contentDescription = stringResource(TankerR.string.content_description_close_synthesis),
            modifier = Modifier
                .padding(8.dp)
                .rippleClickable(bounded = false) { onClose() },
            tint = ReaderTheme.colors.primary,
        )
    }

    // The menu icon is always shown, and its description changes with isMenuOpen so screen readers
    // announce whether a click will open or close the menu. Its end padding of 16dp matches the
    // row's start padding.
    Icon(
        painterResource(IconsR.drawable.ic_dots_fill_24),
        if (isMenuOpen) {
            stringResource(TankerR.string.content_description_synthesis_close_menu)
        } else {
            stringResource(TankerR.string.content_description_synthesis_open_menu)
        },
        modifier = Modifier
            .testTag("Reader2Screen_SynthesisPanel_SynthesisMenu")
            .padding(
                start = 8.dp,
                end = 16.dp,
            )
            .rippleClickable(bounded = false) { onMenu() },
        tint = ReaderTheme.colors.primary,
    )
}

@Composable
private fun CentralButton(
    state: PlayerState,
    onPrimary: () -> Unit,
) {
    // Crossfade fades between icons whenever the state changes. The click handler sits on the
    // Crossfade wrapper, not on an icon, so a click reaches onPrimary whatever icon is showing,
    // including mid-fade. The content lambda is called for each state being drawn, both the
    // outgoing and the incoming one.
    Crossfade(
        targetState = state,
        modifier = Modifier
            .padding(8.dp)
            .rippleClickable(bounded = false) { onPrimary() },
        label = "crossfade",
    ) { playerState ->
        stateIcon(playerState)
    }
}
