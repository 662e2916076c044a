/*
 * Builds the audiobook player screen in Jetpack Compose. The stateful PlayerScreen collects the
 * PlayerViewModel flows with lifecycle awareness, bundles them into plain values, state holders
 * and callback objects, and passes them to a stateless PlayerScreen overload. That overload stacks
 * the reader-player header, the cover block and the controls in one full-screen column. User
 * actions go back up as lambdas or callback interface methods that call into the view model. The
 * speed and timer sheets are dialogs whose visibility flags live in the view model, so opening and
 * closing them is a round trip through it.
 */
package app.bottombuttons

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.lanvivan.app.audio2.ui.PlayerViewModel
import com.lanvivan.app.audio2.ui.v3.sheets.SpeedBottomSheet
import com.lanvivan.app.audio2.ui.v3.sheets.TimerBottomSheet
import com.lanvivan.core.ui.compose.components.cover.coverBorder
import com.lanvivan.core.ui.compose.components.text.AppText
import com.lanvivan.core.ui.compose.utils.coloredShadow
import com.lanvivan.core.ui.compose.utils.isSmallScreen
import com.lanvivan.core.ui.compose.utils.noRippleClickable
import com.lanvivan.core.ui.compose.utils.withTabularNumbers
import com.lanvivan.core.ui.compose.utils.withoutSemantics
import com.lanvivan.core.ui.dialogs.base.ComposeDialog
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.feature.reader2.banner.ReaderPlayerBanner
import app.book.cover.coverColor
import sync.progress2.AuthorNameFormatter
import app.player.recap.MetadataViewState
import app.player.recap.PlayState
import app.player.recap.PlaybackPosition
import app.player.recap.PlaybackProgress
import app.player.recap.PlaybackViewState
import app.reader2.ReaderPlayerHeader
import app.reader2.ReaderPlayerHeaderCallbacks
import app.reader2.ReaderPlayerHeaderState
import app.theme.AppTheme
import app.ui.painter.coverPlaceholderPainter

/**
 * Stateful entry point that rebuilds every argument of the stateless overload on each
 * recomposition from view model flows. collectAsStateWithLifecycle only collects while the
 * lifecycle is at least STARTED, so values freeze while the screen is in the background.
 */
@Composable
fun PlayerScreen(
    onBackClick: () -> Unit,
    onMenuClick: () -> Unit,
    onContentsClick: () -> Unit,
    viewModel: PlayerViewModel,
) {
    val audiobook by viewModel.audiobookStateFlow.collectAsStateWithLifecycle()
    val audiobookModel by viewModel.audiobookState.collectAsStateWithLifecycle()
    // The speed value is read once and shared by the controls and the speed sheet, so both always
    // show the same speed.
    val speed = viewModel.speedState.collectAsStateWithLifecycle().value.speed
    val timerState by viewModel.timerState.collectAsStateWithLifecycle()
    val recapState by viewModel.recapState.collectAsStateWithLifecycle()

    // pluralStringResource picks the plural form from the number of authors, then formats the
    // title and the joined author names into it. The result becomes the cover image's
    // accessibility description.
    val coverContentDescription = pluralStringResource(
        2131886111,
        audiobook.authors.size,
        audiobook.title,
        AuthorNameFormatter.formatBookAuthors(audiobook),
    )
    // Captured so the share callback can pass a Context to the view model.
    val context = LocalContext.current

    // Several arguments collect their flow inline. Each of these calls holds its own collected
    // state for this composition, so a change in any one of those flows triggers a recomposition
    // here.
    PlayerScreen(
        coverContentDescription = coverContentDescription,
        onContentsClick = onContentsClick,
        metadataViewState = audiobookModel,
        speed = speed,
        coverUrl = audiobook.cover.url,
        coverColor = coverColor(audiobook.cover)?.let { Color(it) },
        onCoverClick = viewModel::onCoverClick,
        playbackViewState = viewModel.playbackState.collectAsStateWithLifecycle().value,
        onPlayOrPauseClick = viewModel::onPlayOrPauseClick,
        rewindSeconds = viewModel.rewindSeconds.collectAsStateWithLifecycle().value,
        onRewindClick = viewModel::rewind,
        onPreviousChapterClick = viewModel::onPreviousChapterClick,
        onNextChapterClick = viewModel::onNextChapterClick,
        isControlsEnabled = viewModel.isControlsEnabled,
        fastForwardSeconds = viewModel.fastForwardSeconds.collectAsStateWithLifecycle().value,
        onFastForwardClick = viewModel::fastForward,
        isAlternativeTimeLeft = viewModel.isAlternativeTimeLeft.collectAsStateWithLifecycle().value,
        // -1 means that no sleep timer is running
        timerMillisLeft = timerState.remainingMillis.takeIf { it != -1L },
        positionViewState = viewModel.positionState.collectAsStateWithLifecycle().value,
        isSeeking = viewModel.seekingFlow.collectAsStateWithLifecycle().value,
        seekBarTouchProgress = viewModel.seekBarTouchProgress.collectAsStateWithLifecycle().value,
        onTimeLeftClick = viewModel::onTimeLeftClick,
        bottomButtonsState = BottomButtonsState(
            hasRecap = recapState.isAvailable,
            isDownloaded = viewModel.downloaded.collectAsStateWithLifecycle().value,
            isShareEnabled = viewModel.shareEnabled.collectAsStateWithLifecycle().value,
            isAddedToLibrary = viewModel.addedToLibrary.collectAsStateWithLifecycle().value,
            isRecapEnabled = viewModel.recapEnabled.collectAsStateWithLifecycle().value,
            isBookmarkEnabled = viewModel.bookmarkEnabled.collectAsStateWithLifecycle().value,
        ),
        bottomButtonsCallbacks = remember(viewModel) {
            // Remembered with viewModel as the only key, so the callbacks object keeps the same
            // identity across recompositions. Children that compare it therefore do not see a new
            // instance every frame. Each method just forwards to the view model.
            object : BottomButtonsCallbacks {
                override fun onRecapClick() {
                    viewModel.onRecapClick()
                }

                override fun onShareClick() {
                    viewModel.onShareClick(context)
                }

                override fun onDownloadClick() {
                    viewModel.onDownloadClick()
                }

                override fun onBookmarkClick() {
                    viewModel.addBookmark()
                }

                /**
                 * Always passes true, so this button only adds to the library and never removes.
                 */
                override fun onAddToLibraryClick() {
                    viewModel.addToLibrary(true)
                }
            }
        },
        readerPlayerHeaderState = ReaderPlayerHeaderState(
            mode = viewModel.headerMode.collectAsStateWithLifecycle().value,
            progress = viewModel.headerProgress.collectAsStateWithLifecycle().value,
            isLoading = viewModel.playState.collectAsStateWithLifecycle().value == PlayState.Loading,
            isTransparent = false,
        ),
        readerPlayerHeaderCallbacks = remember(onBackClick, onMenuClick, viewModel) {
            // Rebuilt whenever onBackClick, onMenuClick or viewModel changes, so the header never
            // calls a stale caller lambda. Back and menu go to the caller; every other action goes
            // to the view model.
            object : ReaderPlayerHeaderCallbacks {
                override fun onBackClick() {
                    onBackClick.invoke()
                }

                override fun onSettingsClick() {
                    viewModel.onSettingsClick()
                }

                override fun onOpenReaderClick() {
                    viewModel.onOpenReaderClick()
                }

                override fun onBookmarksClick() {
                    viewModel.onBookmarksClick()
                }

                override fun onMenuClick() {
                    onMenuClick.invoke()
                }

                override fun onTextSettingsClick() {
                    viewModel.onTextSettingsClick()
                }
            }
        },
        onSeek = { progress, finished ->
            viewModel.progressFlow.value = progress
            viewModel.seekingFlow.value = !finished
            if (finished) {
                // The real seek happens only once the drag finishes. For example, dragging to p
                // emits (p, false): progressFlow becomes p and seekingFlow becomes true, which
                // shows the cover overlay. Releasing emits (p, true): seekingFlow becomes false
                // and seekToPercent(p) runs.
                viewModel.seekToPercent(progress)
            }
        },
        onSpeedClick = { viewModel.setShowSpeedSheet(true) },
        onTimerClick = { viewModel.setShowTimerSheet(true) },
    )

    // The first argument is the visibility flag held by the view model. Dismissing the dialog
    // clears that flag, and that is the only way the flag is reset here.
    ComposeDialog(
        viewModel.isSpeedSheetVisible,
        { viewModel.setShowSpeedSheet(false) },
        backgroundColor = AppTheme.colors.dialogBackground,
    ) {
        // Shows the current speed; a new choice goes straight to setSpeed.
        SpeedBottomSheet(speed, viewModel::setSpeed)
    }

    ComposeDialog(
        viewModel.isTimerSheetVisible,
        { viewModel.setShowTimerSheet(false) },
        backgroundColor = AppTheme.colors.dialogBackground,
    ) {
        // Only the chosen option's durationMillis reaches startTimer; the rest of the option is
        // not used.
        TimerBottomSheet(timerState) { viewModel.startTimer(it.durationMillis) }
    }

    // Composed last and takes no arguments, so it receives no state from this screen.
    ReaderPlayerBanner()
}

/**
 * Stateless overload that takes every piece of state as a parameter. All click handlers default to
 * no-ops, so it can be called with only the state arguments. The caller owns all state; this
 * function only lays it out and reports events.
 */
@Composable
fun PlayerScreen(
    isControlsEnabled: Boolean,
    coverColor: Color?,
    coverUrl: String?,
    fastForwardSeconds: Int,
    playbackViewState: PlaybackViewState,
    positionViewState: PlaybackPosition,
    rewindSeconds: Int,
    seekBarTouchProgress: PlaybackProgress,
    isSeeking: Boolean,
    speed: Float,
    timerMillisLeft: Long?,
    metadataViewState: MetadataViewState,
    isAlternativeTimeLeft: Boolean,
    bottomButtonsState: BottomButtonsState,
    bottomButtonsCallbacks: BottomButtonsCallbacks,
    readerPlayerHeaderState: ReaderPlayerHeaderState,
    readerPlayerHeaderCallbacks: ReaderPlayerHeaderCallbacks,
    coverContentDescription: String = "",
    onContentsClick: () -> Unit = {},
    onCoverClick: () -> Unit = {},
    onFastForwardClick: () -> Unit = {},
    onNextChapterClick: () -> Unit = {},
    onPlayOrPauseClick: () -> Unit = {},
    onPreviousChapterClick: () -> Unit = {},
    onSeek: (Double, Boolean) -> Unit = { _, _ -> },
    onRewindClick: () -> Unit = {},
    onSpeedClick: () -> Unit = {},
    onTimerClick: () -> Unit = {},
    onTimeLeftClick: () -> Unit = {},
) {
    // Because background comes before systemBarsPadding in the chain, the background fills the
    // area behind the system bars while the content stays inside them.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header takes its natural height. PlayerCoverBlock then claims the remaining space
        // through its weight, and PlayerControls keeps its own height at the bottom.
        ReaderPlayerHeader(readerPlayerHeaderState, readerPlayerHeaderCallbacks)
        PlayerCoverBlock(
            coverUrl = coverUrl,
            contentDescription = coverContentDescription,
            coverColor = coverColor,
            positionViewState = positionViewState,
            onCoverClick = onCoverClick,
            isSeeking = isSeeking,
            seekBarTouchProgress = seekBarTouchProgress,
            onTimeLeftClick = onTimeLeftClick,
            isAlternativeTimeLeft = isAlternativeTimeLeft,
        )
        // Arguments are positional, so their order must match PlayerControls' parameter list
        // exactly. Width is capped at 520dp so the controls do not stretch on wide screens.
        PlayerControls(
            isControlsEnabled,
            fastForwardSeconds,
            metadataViewState,
            playbackViewState,
            positionViewState,
            rewindSeconds,
            speed,
            timerMillisLeft,
            bottomButtonsState,
            bottomButtonsCallbacks,
            Modifier.widthIn(max = 520.dp),
            onContentsClick,
            onFastForwardClick,
            onNextChapterClick,
            onPlayOrPauseClick,
            onPreviousChapterClick,
            onSeek,
            onRewindClick,
            onSpeedClick,
            onTimerClick,
        )
    }
}

/**
 * Produces the text shown on the seek overlay, with the touched position and the duration joined
 * by a slash, both formatted by TimeFormatter.
 */
private fun formatSeekProgress(progress: PlaybackProgress): String =
    TimeFormatter.format(progress.positionMillis) + "/" + TimeFormatter.format(progress.durationMillis)

/**
 * Chooses the time-left text by cases. EMPTY gives an empty string. With 0 hours and 0 minutes the
 * first resource gets 1; with 0 hours and 25 minutes it gets 25. With 2 hours and 5 minutes the
 * second resource gets 2 and 5.
 */
@Composable
private fun formatTimeLeft(position: PlaybackPosition): String =
    when {
        position == PlaybackPosition.EMPTY -> ""
        // Less than a minute left is shown as one minute
        position.minutes == 0 && position.hours == 0 -> stringResource(2132022119, 1)
        position.hours == 0 -> stringResource(2132022119, position.minutes)
        else -> stringResource(2132022114, position.hours, position.minutes)
    }

/** Draws [content] only when the available space is not empty. */
@Composable
private fun DrawIfRoom(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // BoxWithConstraints exposes the incoming max size. When the weighted layout leaves zero width
    // or height, content is never composed at all.
    BoxWithConstraints(modifier) {
        if (maxWidth > 0.dp && maxHeight > 0.dp) {
            content()
        }
    }
}

/**
 * Draws a square cover, at most 504dp wide, with a tinted shadow, a click handler and a seek
 * overlay. It is wrapped in DrawIfRoom, so it disappears entirely when squeezed to zero.
 */
@Composable
private fun PlayerCover(
    coverUrl: String?,
    contentDescription: String,
    coverColor: Color?,
    onClick: () -> Unit,
    isSeeking: Boolean,
    seekBarTouchProgress: PlaybackProgress,
    modifier: Modifier = Modifier,
) {
    DrawIfRoom(modifier) {
        // The shadow takes the cover's own colour when one is known, otherwise the theme's cover
        // shadow colour.
        val shadowColor = coverColor ?: AppTheme.colors.coverShadow
        // Modifier order matters here. The shadow comes before clip, so the rounded clip does not
        // cut it off. The background composites coverBackground over the screen background to give
        // an opaque colour under the image. aspectRatio(1f) comes last and keeps the box square.
        Box(
            modifier = Modifier
                .widthIn(max = 504.dp)
                .coloredShadow(shadowColor, 1f, 0.dp, 50.dp, 40.dp, offsetY = 30.dp)
                .noRippleClickable(onClick = onClick)
                .clip(RoundedCornerShape(4.dp))
                .background(AppTheme.colors.coverBackground.compositeOver(AppTheme.colors.background))
                .aspectRatio(1f),
        ) {
            // The image's own contentDescription is null, and the description is attached through
            // semantics on the same node instead. Crop fills the square even when the artwork is
            // not square, and the placeholder painter shows while loading.
            AsyncImage(
                model = coverUrl,
                contentDescription = null,
                modifier = Modifier
                    .semantics { this.contentDescription = contentDescription }
                    .coverBorder()
                    .matchParentSize(),
                placeholder = coverPlaceholderPainter(),
                contentScale = ContentScale.Crop,
            )
            // Dimmed overlay with the seek position, visible while seeking
            val overlayAlpha by animateFloatAsState(if (isSeeking) 1f else 0f)
            // The alpha animates between 0 and 1 as isSeeking flips. The overlay stays composed
            // and merely invisible when alpha is 0, so the text keeps updating without being laid
            // out again.
            Box(
                modifier = Modifier
                    .alpha(overlayAlpha)
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                // withoutSemantics keeps the changing seek time out of accessibility output. The
                // text is limited to one line at 70% of the cover width, and tabular numbers stop
                // the digits from jittering while dragging.
                AppText(
                    text = formatSeekProgress(seekBarTouchProgress),
                    modifier = Modifier
                        .withoutSemantics()
                        .fillMaxWidth(0.7f),
                    color = Color.White,
                    maxLines = 1,
                    style = AppTheme.typography.headline.withTabularNumbers(),
                )
            }
        }
    }
}

/**
 * Declared on ColumnScope so it can use weight(1f) and take all the vertical space the parent
 * column has left after the header and controls.
 */
@Composable
private fun ColumnScope.PlayerCoverBlock(
    coverUrl: String?,
    contentDescription: String,
    coverColor: Color?,
    positionViewState: PlaybackPosition,
    onCoverClick: () -> Unit,
    isSeeking: Boolean,
    seekBarTouchProgress: PlaybackProgress,
    onTimeLeftClick: () -> Unit,
    isAlternativeTimeLeft: Boolean,
) {
    // Small screens get tighter padding: 8dp top and no bottom padding, instead of 16dp on both.
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(
                top = if (isSmallScreen()) 8.dp else 16.dp,
                bottom = (if (isSmallScreen()) 0 else 16).dp,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f, fill = false) lets the cover shrink when height is short but never grow past
        // its own size. Together with DrawIfRoom, this hides the cover instead of overflowing the
        // layout.
        PlayerCover(
            coverUrl = coverUrl,
            contentDescription = contentDescription,
            coverColor = coverColor,
            onClick = onCoverClick,
            isSeeking = isSeeking,
            seekBarTouchProgress = seekBarTouchProgress,
            modifier = Modifier
                .padding(horizontal = 46.dp)
                .weight(1f, fill = false),
        )
        // The alternative mode shows progressPercent through a string resource; the default mode
        // shows hours and minutes left. Clicking the text calls onTimeLeftClick, and the flag
        // itself comes from the caller.
        val timeLeft = if (isAlternativeTimeLeft) {
            stringResource(2132022121, positionViewState.progressPercent)
        } else {
            formatTimeLeft(positionViewState)
        }
        // Kept to one ellipsized line so a long localized string cannot push the cover upward.
        Text(
            text = timeLeft,
            modifier = Modifier
                .noRippleClickable(onClick = onTimeLeftClick)
                .padding(
                    start = 12.dp,
                    top = (if (isSmallScreen()) 8 else 24).dp,
                    end = 12.dp,
                ),
            color = AppTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.caption,
        )
    }
}
