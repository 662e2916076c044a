/*
 * Builds the reader's bottom control panel in Jetpack Compose. It stacks a contents line with a
 * pages-left count, a progress slider, a percentage line with optional back and forward links, and
 * a row of action icons with an audio button. ReaderControls is the only public entry point: it
 * takes all state as parameters, keeps none of its own, and passes each callback straight down to
 * the private pieces. AudioButton picks its form from the SystemUiAction it receives, and
 * SynthesisAudioButton narrows that further by PlayerState. Both tooltips appear and close only
 * through caller flags and callbacks.
 */
package app.reader.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.panelInsets
import com.lanvivan.core.ui.compose.utils.readerPanel
import com.lanvivan.core.ui.compose.utils.toPercentStyle
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onyx.onyxPanel
import com.lanvivan.reader.book.newUI.systemUI.SystemUIManager
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import app.rounded.buttons.smallButtonStyles
import app.ui.navigation.ReaderNavigationText
import app.ui.separator.showReaderSeparator
import app.ui.slider.ReaderProgressSlider
import reader.synthesis.PlayerState
import app.util6.resetOnNoAction
import app.theme.ColorPalettes
import reader.theme.ReaderTheme
import reader.theme.getElements50Onyx100
import reader.theme.readerTooltipColors
import tooltip.PlainTooltipBox

/**
 * Bookmark toggle icon. Its drawable, description and tint all follow isBookmarked, so one flag
 * from the caller keeps look and accessibility text in step. Clicks only report through onClick;
 * the new state must come back in as isBookmarked.
 */
@Composable
private fun BookmarkButton(
    isBookmarked: Boolean,
    onClick: () -> Unit,
) {
    // A bookmarked page uses the light palette accent, except under the Onyx theme, where it stays
    // primary. So bookmarked on Onyx gives primary, bookmarked elsewhere gives accent, and not
    // bookmarked always gives primary.
    val color = if (isBookmarked && !isOnyxTheme()) {
        ColorPalettes.lightPalette.accent
    } else {
        ReaderTheme.colors.primary
    }
    Icon(
        painter = painterResource(
            if (isBookmarked) {
                IconResources.drawable.ic_bookmark_fill_24
            } else {
                IconResources.drawable.ic_bookmark_24
            }
        ),
        contentDescription = stringResource(
            if (isBookmarked) {
                StringResources.string.content_description_remove_bookmark
            } else {
                StringResources.string.content_description_add_bookmark
            }
        ),
        modifier = Modifier
            .semantics(false) {
                // With mergeDescendants off, only the button role is added here; the spoken label
                // comes from the contentDescription chosen above.
                role = Role.Button
            }
            .clickableNoRipple(onClick = onClick),
        tint = color
    )
}

/**
 * Fixed 72dp row of five controls spread edge to edge by SpaceBetween: notes, bookmark, audio,
 * settings and recap. Every handler is forwarded unchanged; the row decides nothing beyond layout
 * and recap tint.
 */
@Composable
private fun ButtonsRow(
    isBookmarked: Boolean,
    audioButtonState: SystemUIManager.SystemUiAction,
    onNotesClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    onAudioClick: () -> Unit,
    onSettingsClick: () -> Unit,
    showRecapTooltip: Boolean,
    onRecapTooltipClick: () -> Unit,
    onRecapClick: () -> Unit,
    showBookmarkHint: Boolean,
    onBookmarkHintClick: () -> Unit,
    isRecapHighlighted: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .padding(horizontal = 28.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The bookmark hint tooltip is anchored on the notes icon, not on BookmarkButton. It shows
        // while showBookmarkHint is true, and onBookmarkHintClick runs on dismiss so the caller
        // can clear that flag.
        PlainTooltipBox(
            visible = showBookmarkHint,
            onDismiss = onBookmarkHintClick,
            text = stringResource(StringResources.string.bookmarks_are_placed_here),
            positionY = 12.dp,
            tooltipColors = readerTooltipColors(),
        ) {
            Icon(
                painter = painterResource(IconResources.drawable.ic_notes_24),
                contentDescription = stringResource(StringResources.string.content_description_notepad),
                modifier = Modifier
                    .semantics {
                        role = Role.Button
                    }
                    .clickableNoRipple(onClick = onNotesClick),
                tint = ReaderTheme.colors.primary
            )
        }

        BookmarkButton(
            isBookmarked = isBookmarked,
            onClick = onBookmarkClick
        )

        AudioButton(
            audioButtonState = audioButtonState,
            onClick = onAudioClick
        )

        Icon(
            painter = painterResource(
                IconResources.drawable.ic_edit_type_24
            ),
            contentDescription = stringResource(StringResources.string.reader_settings),
            modifier = Modifier
                .semantics {
                    role = Role.Button
                }
                .clickableNoRipple(onClick = onSettingsClick),
            tint = ReaderTheme.colors.primary
        )
        // Recap tooltip, with its text centred. It stays up until the caller sets showRecapTooltip
        // to false, usually in response to onRecapTooltipClick.
        PlainTooltipBox(
            visible = showRecapTooltip,
            onDismiss = onRecapTooltipClick,
            text = stringResource(StringResources.string.recap_tooltip),
            isCenterText = true,
            positionY = 12.dp,
            tooltipColors = readerTooltipColors(),
        ) {
            // The recap icon stays visible and clickable either way. It is tinted primary while
            // isRecapHighlighted is true and secondary otherwise.
            Icon(
                painter = painterResource(
                    IconResources.drawable.ic_recapture_fill_24
                ),
                contentDescription = null,
                modifier = Modifier
                    .semantics {
                        role = Role.Button
                    }
                    .clickableNoRipple(onClick = onRecapClick),
                tint = if (isRecapHighlighted) {
                    ReaderTheme.colors.primary
                } else {
                    ReaderTheme.colors.secondary
                }
            )
        }
    }
}

/**
 * One-line header that opens the table of contents: list icon, chapter title, and an optional
 * "pages more" count at the end.
 */
@Composable
private fun ContentsButton(
    isLoading: Boolean,
    text: String,
    pagesLeft: Int?,
    onClick: () -> Unit,
) {
    // Semantics, padding and click handling sit on the Row, so the whole padded-in width, not just
    // the icon, acts as one button.
    Row(
        modifier = Modifier
            .semantics {
                role = Role.Button
            }
            .padding(start = 26.dp, top = 16.dp, end = 28.dp, bottom = 8.dp)
            .fillMaxWidth()
            .clickableNoRipple(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While loading, the icon turns fully transparent instead of being removed, so the title
        // keeps its position when loading ends.
        Icon(
            painter = painterResource(IconResources.drawable.ic_list_24),
            contentDescription = stringResource(StringResources.string.content_description_open_contents),
            modifier = Modifier.alpha(if (isLoading) 0f else 1f),
            tint = ReaderTheme.colors.primary,
        )
        // weight(1f) gives the title all width left after the icon and count. With one line, no
        // wrapping and ellipsis, a long title is cut rather than pushing the page count off the
        // row.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
                .widthIn(min = 0.dp),
            color = ReaderTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = ReaderTheme.typography.caption,
        )
        // A null pagesLeft drops the count entirely; zero is still shown.
        pagesLeft?.let {
            // The spoken form uses a plural resource chosen by pagesLeft, so the quantity rules
            // apply to the announced text.
            val pagesLeftDescription = pluralStringResource(
                StringResources.plurals.content_description_reader_progress_pages_left,
                pagesLeft,
                *emptyArray<Any>()
            )
            // The visible text receives the count twice as format arguments. clearAndSetSemantics
            // replaces its own semantics, so screen readers hear the plural description above
            // instead of the short visible label.
            Text(
                text = stringResource(StringResources.string.x_pages_more, it, it),
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = pagesLeftDescription
                },
                color = ReaderTheme.colors.getElements50Onyx100(),
                style = ReaderTheme.typography.caption,
            )
        }
    }
}

/**
 * Line under the slider. The percentage is centred in a Box, with optional back and forward links
 * pinned to the start and end edges, so the centre text stays put whichever links are shown.
 */
@Composable
private fun PercentAndNavigation(
    isEpisode: Boolean,
    isLoading: Boolean,
    progress: Double,
    showBack: Boolean,
    showForward: Boolean,
    isNavigationEnabled: Boolean,
    onBackClick: () -> Unit,
    onForwardClick: () -> Unit,
) {
    val textStyle = ReaderTheme.typography.caption.toPercentStyle()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 30.dp)
            .padding(horizontal = 28.dp),
    ) {
        // The back link exists only when showBack is true. isNavigationEnabled is passed as the
        // first argument of clickableNoRipple, so the link can stay visible while its clicks are
        // governed separately.
        if (showBack) {
            ReaderNavigationText(
                stringResource(StringResources.string.reader_navigation_back),
                Modifier
                    .align(Alignment.CenterStart)
                    .clickableNoRipple(isNavigationEnabled, onClick = onBackClick),
                ReaderTheme.typography.caption,
                ReaderTheme.colors.getElements50Onyx100()
            )
        }
        // Progress is a fraction and truncates toward zero, then is raised to at least 1. For
        // example, 0.567 gives 56 and 0.004 gives 1, so the line never reads 0%. Values above 1
        // are not capped here.
        val percentInt = (100 * progress).toInt().coerceAtLeast(1)
        // While loading the text is blank, but the Box's 30dp minimum height keeps the panel from
        // shrinking.
        Text(
            text = if (isLoading) {
                ""
            } else if (isEpisode) {
                stringResource(StringResources.string.x_percent_from_episode, percentInt, percentInt)
            } else {
                stringResource(StringResources.string.x_percent_from_book, percentInt, percentInt)
            },
            modifier = Modifier.align(Alignment.Center),
            color = ReaderTheme.colors.getElements50Onyx100(),
            style = textStyle
        )
        // Mirror of the back link: shown only with showForward, aligned to the end, and using the
        // same isNavigationEnabled flag.
        if (showForward) {
            ReaderNavigationText(
                stringResource(StringResources.string.reader_navigation_forward),
                Modifier
                    .align(Alignment.CenterEnd)
                    .clickableNoRipple(isNavigationEnabled, onClick = onForwardClick),
                ReaderTheme.typography.caption,
                ReaderTheme.colors.getElements50Onyx100()
            )
        }
    }
}

/**
 * Public panel that takes every piece of state as a parameter and draws nothing on its own
 * initiative. All callbacks default to no-ops, so a caller can wire only the ones it needs.
 * progressChanged is handed to ReaderProgressSlider untouched.
 */
@Composable
fun ReaderControls(
    isEpisode: Boolean,
    isLoading: Boolean,
    contentsTitle: String?,
    pagesLeft: Int?,
    showBack: Boolean,
    showForward: Boolean,
    audioButtonState: SystemUIManager.SystemUiAction,
    isBookmarked: Boolean,
    isNavigationEnabled: Boolean,
    progress: Double,
    showBookmarkHint: Boolean,
    showRecapTooltip: Boolean,
    isRecapHighlighted: Boolean,
    modifier: Modifier = Modifier,
    progressChanged: (percents: Double, onProgress: Boolean) -> Unit = { _, _ -> },
    onContentsClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onForwardClick: () -> Unit = {},
    onNotesClick: () -> Unit = {},
    onBookmarkClick: () -> Unit = {},
    onAudioClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onRecapClick: () -> Unit = {},
    onRecapTooltipClick: () -> Unit = {},
    onBookmarkHintClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The separator sits above the panel's background, outside the inset padding applied
        // below.
        showReaderSeparator()
        // Full-width panel surface. The readerPanel and onyxPanel styling and the background are
        // applied before the inset padding, so the colour extends under the insets while the
        // content stays clear of them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .readerPanel()
                .onyxPanel()
                .background(ReaderTheme.colors.background)
                .windowInsetsPadding(panelInsets(WindowInsets.i)),
            contentAlignment = Alignment.Center
        ) {
            // Content is capped at 520dp wide and centred by the surrounding Box, so on wide
            // screens the controls keep phone-like proportions.
            Column(
                modifier = Modifier.widthIn(max = 520.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // A null contentsTitle becomes an empty title, not a hidden row, so the icon and
                // page count still appear.
                ContentsButton(
                    isLoading = isLoading,
                    text = contentsTitle ?: "",
                    pagesLeft = pagesLeft,
                    onClick = onContentsClick
                )
                // The same progress value feeds the slider and the percentage line below, so the
                // two agree whenever the caller updates it.
                ReaderProgressSlider(
                    progress,
                    progressChanged,
                    Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
                    isLoading
                )
                PercentAndNavigation(
                    isEpisode = isEpisode,
                    isLoading = isLoading,
                    progress = progress,
                    showBack = showBack,
                    showForward = showForward,
                    isNavigationEnabled = isNavigationEnabled,
                    onBackClick = onBackClick,
                    onForwardClick = onForwardClick
                )
                ButtonsRow(
                    isBookmarked = isBookmarked,
                    audioButtonState = audioButtonState,
                    onNotesClick = onNotesClick,
                    onBookmarkClick = onBookmarkClick,
                    onAudioClick = onAudioClick,
                    onSettingsClick = onSettingsClick,
                    showRecapTooltip = showRecapTooltip,
                    onRecapTooltipClick = onRecapTooltipClick,
                    onRecapClick = onRecapClick,
                    showBookmarkHint = showBookmarkHint,
                    onBookmarkHintClick = onBookmarkHintClick,
                    isRecapHighlighted = isRecapHighlighted,
                )
            }
        }
    }
}

/**
 * Audio button used while speech synthesis is active. Its label depends on PlayerState.
 */
@Composable
private fun SynthesisAudioButton(
    playerState: PlayerState,
    colors: RoundedButtonColors,
    onAudioClick: () -> Unit
) {
    // PlayingState is matched by equality, as a single instance. While playing, the button offers
    // "read" with no icon and no spinner.
    if (playerState == PlayerState.PlayingState) {
        RoundedButton(
            text = stringResource(id = StringResources.string.read),
            style = smallButtonStyles(),
            onClick = onAudioClick,
            buttonColors = colors,
        )
    } else {
        // Every other state offers listen with the voice icon. The spinner is on only for
        // LoadingState, matched by type.
        RoundedButton(
            text = stringResource(id = StringResources.string.button_listen),
            iconId = IconResources.drawable.ic_lanvivan_voice_fill_20,
            style = smallButtonStyles(contentPadding = 8.dp),
            onClick = onAudioClick,
            buttonColors = colors,
            isProgress = playerState is PlayerState.LoadingState,
        )
    }
}

/**
 * Chooses the audio control from audioButtonState. Both button forms share inverted colours: the
 * theme's primary as background and the theme's background as text.
 */
@Composable
private fun AudioButton(
    audioButtonState: SystemUIManager.SystemUiAction,
    onClick: () -> Unit
) {
    val buttonColors = RoundedButtonColors(
        backgroundBrush = SolidColor(ReaderTheme.colors.primary),
        textColor = ReaderTheme.colors.background,
    )
    // This when covers the three SystemUiAction cases used here. Each button branch wraps onClick
    // in a new lambda instead of passing it directly.
    when (audioButtonState) {
        is SystemUIManager.SystemUiAction.ReaderMenuAction -> RoundedButton(
            text = stringResource(id = StringResources.string.button_listen),
            style = smallButtonStyles(),
            onClick = { onClick.invoke() },
            buttonColors = buttonColors,
            isProgress = audioButtonState.isLoading
        )
        // NoAction draws no RoundedButton here; it only calls resetOnNoAction.
        SystemUIManager.SystemUiAction.NoAction -> resetOnNoAction()
        is SystemUIManager.SystemUiAction.SynthesisAction -> SynthesisAudioButton(
            playerState = audioButtonState.playerState,
            colors = buttonColors,
            onAudioClick = { onClick.invoke() }
        )
    }
}
