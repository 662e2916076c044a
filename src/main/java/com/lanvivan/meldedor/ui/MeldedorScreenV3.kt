/*
 * Draws a full-screen player for playback on a selected device. The top holds a close or collapse
 * button, the middle holds the cover, title, subtitle, chapter slider with times and the transport
 * buttons, and the bottom holds a row for the current device; a dialog lists the devices.
 * MeldedorScreenV3 receives three view states and reports every user action through callbacks, so
 * it holds no playback logic of its own. Two local states are shared downward: the slider in
 * Controls writes a seeking flag and the dragged progress, and PlayerCover reads them to show the
 * target time over the cover. A chapter-mode flag, toggled by tapping the cover, switches both
 * side buttons between seeking and chapter skipping, and onSeek fires only once a drag ends, with
 * the last dragged fraction.
 */
package com.lanvivan.meldedor.ui

import accessibility.isAccessibilityEnabled
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import Xe.CastDeviceItem
import Xe.CastDevicesBottomSheetContent
import coil3.compose.AsyncImage
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.model.player.MeldedorPlatform
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.utils.FadeInFadeOutContent
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.noRippleClickable
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.textOverlay
import com.lanvivan.core.ui.dialogs.base.ComposeDialog
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.meldedor.ui.MeldedorViewModel.MetadataViewState
import com.lanvivan.meldedor.ui.MeldedorViewModel.PlaybackViewState
import com.lanvivan.meldedor.ui.MeldedorViewModel.PositionViewState
import app.theme.Theme
import kotlinx.coroutines.delay
import reader.theme.ReaderTheme

/**
 * Root composable of the player. castDeviceItems arrives as State and its value is read only
 * inside the dialog content. isShowing decides whether the device dialog is visible, and every
 * callback defaults to a no-op, so a preview or test can pass only the view states and flags.
 */
@Composable
fun MeldedorScreenV3(
    metadataViewState: MetadataViewState,
    playbackViewState: PlaybackViewState,
    positionViewState: PositionViewState,
    castDeviceItems: State<List<CastDeviceItem>>,
    isShowing: Boolean,
    isLoading: Boolean,
    isHowConnectInfoShown: Boolean,
    onBackClick: () -> Unit = {},
    onSeek: (progress: Float) -> Unit = {},
    onFastForwardClick: () -> Unit = {},
    onRewindClick: () -> Unit = {},
    onNextChapterClick: () -> Unit = {},
    onPreviousChapterClick: () -> Unit = {},
    onPlayClick: () -> Unit = {},
    onPauseClick: () -> Unit = {},
    onDeviceClick: (CastDeviceItem) -> Unit = {},
    onSelectedDeviceClick: () -> Unit = {},
    onDismissDevicesDialog: () -> Unit = {},
    onListenOnDeviceClick: () -> Unit = {},
) {
    val context = LocalContext.current

    // Hoisted here rather than in Controls so that PlayerCover can read what the slider writes. It
    // is true from the first drag change until the drag finishes.
    val isSeeking = remember { mutableStateOf(false) }
    // A fraction of the current chapter, in the Slider's default range of 0 to 1. It is meaningful
    // only while isSeeking is true and keeps its last value afterwards.
    val seekProgress = remember { mutableFloatStateOf(0f) }
    // False shows rewind and fast-forward; true shows previous and next chapter. Each tap on the
    // cover flips it.
    var showChapterButtons by remember { mutableStateOf(false) }

    // Chapter buttons fall back to the seek buttons after 5 seconds
    LaunchedEffect(showChapterButtons) {
        // With accessibility enabled the effect returns at once, so chapter mode stays on until
        // the cover is tapped again.
        if (context.isAccessibilityEnabled()) {
            return@LaunchedEffect
        }
        if (showChapterButtons) {
            // The effect is keyed on the flag, so a second tap inside the 5000 ms restarts it and
            // cancels this delay. For example, a tap at 0 s turns chapter mode on and it reverts
            // at 5 s; a second tap at 2 s turns it off and the pending revert never runs.
            delay(5000)
            showChapterButtons = false
        }
    }

    // The dialog shows while isShowing is true, and an outside dismissal calls
    // onDismissDevicesDialog. onListenOnDeviceClick is passed on as the sheet's
    // onHowConnectToStateInfoShown, and the menu colour is converted to an ARGB Int and widened to
    // Long for stationInfoBackground.
    ComposeDialog(
        isVisible = isShowing,
        onDismiss = onDismissDevicesDialog,
        backgroundColor = ReaderTheme.colors.menuBg,
    ) {
        // The sheet's close button uses the dialog's own dismiss, not onDismissDevicesDialog
        // directly. Closing from inside goes through the same path as an outside dismissal.
        // The redesigned screen draws with the reader theme's colours, the sheet's dark branch.
        CastDevicesBottomSheetContent(
            castDeviceItems = castDeviceItems.value,
            isHowConnectInfoShown = isHowConnectInfoShown,
            onUnselectedDeviceClick = onDeviceClick,
            onDismiss = dismiss,
            onHowConnectToStateInfoShown = onListenOnDeviceClick,
            stationInfoBackground = ReaderTheme.colors.menuBg.toArgb().toLong(),
            isDark = true,
        )
    }

    // SpaceBetween pins the close button to the top and the device row to the bottom, with the
    // cover and controls between them. safeContentPadding keeps all three clear of system bars and
    // cutouts.
    Column(
        modifier = Modifier
            .testTag("MeldedorScreen")
            .fillMaxSize()
            .background(ReaderTheme.colors.bg)
            .safeContentPadding(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The same callback runs whether the icon shows collapse or close; only the icon and its
        // spoken label follow the playback state.
        CollapseOrCloseButton(
            playback = playbackViewState,
            onCollapseClick = onBackClick,
            modifier = Modifier.padding(horizontal = 12.dp)
        )

        // A weighted child is measured after the top button and the device row. With fill = false
        // this block may take less than the leftover height, so on short screens it is the part
        // that shrinks.
        Box(
            modifier = Modifier.weight(1f, fill = false),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Weighted inside the inner Column, the cover is measured after the spacer and
                // Controls. It shrinks to whatever height remains, up to its own size cap, which
                // keeps the controls fully on screen.
                PlayerCover(
                    metadata = metadataViewState,
                    position = positionViewState,
                    isSeeking = isSeeking.value,
                    seekProgress = seekProgress.floatValue,
                    showChapterButtons = showChapterButtons,
                    onCoverClick = { showChapterButtons = !showChapterButtons },
                    modifier = Modifier.weight(1f, fill = false)
                )

                Spacer(modifier = Modifier.height(28.dp))

                // Controls receives the MutableState holders so the slider can write them, while
                // PlayerCover gets plain snapshots. The onSeekFinished lambda reads seekProgress
                // when it is called, after the drag, so onSeek gets the final dragged fraction
                // rather than a value captured at composition.
                Controls(
                    metadata = metadataViewState,
                    playback = playbackViewState,
                    position = positionViewState,
                    isSeeking = isSeeking,
                    seekProgress = seekProgress,
                    showChapterButtons = showChapterButtons,
                    onPauseClick = onPauseClick,
                    onPlayClick = onPlayClick,
                    onFastForwardClick = onFastForwardClick,
                    onRewindClick = onRewindClick,
                    onSeekFinished = { onSeek(seekProgress.floatValue) },
                    onNextChapterClick = onNextChapterClick,
                    onPreviousChapterClick = onPreviousChapterClick
                )
            }
        }

        // Tablets get 32 dp of side padding instead of 16. The bottom padding of 24 dp is larger
        // than the top padding of 12.
        SelectedDeviceItem(
            metadata = metadataViewState,
            onDeviceClick = { onSelectedDeviceClick() },
            modifier = Modifier
                .testTag("MeldedorScreen_Device")
                .fillMaxWidth()
                .padding(
                    start = if (isTablet()) 32.dp else 16.dp,
                    top = 12.dp,
                    end = if (isTablet()) 32.dp else 16.dp,
                    bottom = 24.dp
                )
        )
    }
}

/**
 * Shows the cover, which toggles chapter mode when tapped. A black overlay fades to half opacity
 * while the slider is dragged and shows the dragged time against the chapter length.
 */
@Composable
private fun PlayerCover(
    metadata: MetadataViewState,
    position: PositionViewState,
    isSeeking: Boolean,
    seekProgress: Float,
    showChapterButtons: Boolean,
    onCoverClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This is only the target alpha. animateFloatAsState eases the drawn value toward it, so the
    // overlay fades instead of popping in.
    var overlayAlpha by remember { mutableFloatStateOf(0f) }
    val animatedOverlayAlpha by animateFloatAsState(
        targetValue = overlayAlpha,
        label = ""
    )

    // Reruns on every change of isSeeking: 0.5 while dragging, 0 otherwise.
    LaunchedEffect(isSeeking) {
        overlayAlpha = if (isSeeking) 0.5f else 0f
    }

    Box(
        modifier = modifier.clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The label says what the next tap will do. In chapter mode it offers the seconds buttons,
        // otherwise it offers the chapter buttons.
        val clickLabel = if (showChapterButtons) {
            stringResource(StringResources.string.accessibility_action_show_seconds_buttons)
        } else {
            stringResource(StringResources.string.accessibility_action_show_chapter_buttons)
        }

        // sizeIn only caps the size, at 488 dp on tablets or 225 dp elsewhere, and aspectRatio
        // keeps it square, so the cover can be smaller than the cap when the weighted parent gives
        // it less height. The elements20 background shows wherever no image has been drawn.
        AsyncImage(
            model = metadata.coverUri,
            contentDescription = stringResource(StringResources.string.content_description_cover_simple),
            modifier = Modifier
                .sizeIn(
                    maxWidth = if (isTablet()) 488.dp else 225.dp,
                    maxHeight = if (isTablet()) 488.dp else 225.dp
                )
                .aspectRatio(1f)
                .background(ReaderTheme.colors.elements20)
                .noRippleClickable(onClickLabel = clickLabel, onClick = { onCoverClick() })
        )

        // The overlay matches the cover's bounds and stays composed at all times. At alpha 0 it is
        // invisible, and while fading out after a drag it still shows the last dragged time.
        Box(
            modifier = Modifier
                .matchParentSize()
                .alpha(animatedOverlayAlpha)
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // For example, a 600000 ms chapter dragged to 0.25 shows formatClock(150000) and
            // formatClock(600000) joined by a slash.
            Text(
                text = formatProgress(position.chapterDurationMs, seekProgress),
                color = Color.LightGray,
                style = Theme.typography.body
            )
        }
    }
}

/**
 * Bottom row naming the device that is playing. The whole row is clickable with the same click
 * label in both branches.
 */
@Composable
private fun SelectedDeviceItem(
    metadata: MetadataViewState,
    onDeviceClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(ReaderTheme.colors.menuBg)
            .clickable(
                onClickLabel = stringResource(StringResources.string.listen_on_device_button_content_description),
                onClick = { onDeviceClick() }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a platform only an empty 48 dp box is drawn, which keeps the row at its usual
        // height. Taps on the row still reach onDeviceClick.
        if (metadata.selectedDevicePlatform != null) {
            // The picture has no description; the two caption lines carry the spoken text.
            Image(
                painter = getSelectedDeviceIcon(metadata.selectedDevicePlatform),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )

            Spacer(modifier = Modifier.width(12.dp))

            // The weight gives the text the width left between the icon and the chevron box, so a
            // long device name is cut with an ellipsis on one line instead of pushing the chevron
            // off the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(StringResources.string.is_playing),
                    color = ReaderTheme.colors.elements,
                    style = Theme.typography.caption
                )
                Text(
                    text = metadata.selectedDeviceName,
                    color = ReaderTheme.colors.elements,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.caption
                )
            }

            Box(
                modifier = Modifier.size(48.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(IconResources.drawable.ic_chevron_down_20),
                    contentDescription = null,
                    tint = ReaderTheme.colors.elements
                )
            }
        } else {
            Box(modifier = Modifier.size(48.dp))
        }
    }
}

/**
 * Maps a platform to one of three drawables. Because the when is an expression over the enum plus
 * null, a new enum value fails to compile until it is mapped here. Null falls back to the same
 * picture as the smallest group, although SelectedDeviceItem only calls this when the platform is
 * not null.
 */
@Composable
private fun getSelectedDeviceIcon(platform: MeldedorPlatform?): Painter = when (platform) {
    null,
    MeldedorPlatform.YANDEX_LIGHT,
    MeldedorPlatform.YANDEX_MINI,
    MeldedorPlatform.YANDEX_MINI_2 -> painterResource(R.drawable.station_mini)

    MeldedorPlatform.YANDEX_STATION,
    MeldedorPlatform.YANDEX_STATION_MAX,
    MeldedorPlatform.YANDEX_MIDI -> painterResource(R.drawable.station)

    MeldedorPlatform.CUCUMBER -> painterResource(R.drawable.station_midi)
}

/**
 * Stacks the title, subtitle, slider with times and the three transport buttons. It is the only
 * writer of isSeeking and seekProgress.
 */
@Composable
private fun Controls(
    metadata: MetadataViewState,
    playback: PlaybackViewState,
    position: PositionViewState,
    isSeeking: MutableState<Boolean>,
    seekProgress: MutableState<Float>,
    showChapterButtons: Boolean,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit,
    onFastForwardClick: () -> Unit,
    onRewindClick: () -> Unit,
    onSeekFinished: () -> Unit,
    onNextChapterClick: () -> Unit,
    onPreviousChapterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(
            text = metadata.title,
            modifier = Modifier.padding(horizontal = if (isTablet()) 32.dp else 16.dp)
        )

        Spacer(modifier = Modifier.height(4.dp))

        Subtitle(
            text = metadata.subtitle,
            modifier = Modifier.padding(horizontal = if (isTablet()) 32.dp else 16.dp)
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The Box's side padding is 8 dp smaller than the title's (24 against 32 on tablets, 8
        // against 16 elsewhere), and the time column adds 8 dp back. The times therefore line up
        // with the title's edges.
        Box(
            modifier = Modifier.padding(horizontal = if (isTablet()) 24.dp else 8.dp)
        ) {
            // While dragging, the thumb follows seekProgress and ignores position updates from
            // playback; otherwise it shows chapterProgress. Each change sets the flag before
            // storing the value. On finish the flag is cleared first and onSeekFinished reports
            // afterwards, so the thumb goes back to chapterProgress until a new position arrives.
            Slider(
                value = if (isSeeking.value) seekProgress.value else position.chapterProgress,
                onValueChange = { newProgress ->
                    isSeeking.value = true
                    seekProgress.value = newProgress
                },
                onValueChangeFinished = {
                    isSeeking.value = false
                    onSeekFinished()
                },
                colors = SliderDefaults.colors(
                    thumbColor = ReaderTheme.colors.elements,
                    activeTrackColor = ReaderTheme.colors.elements,
                    inactiveTrackColor = ReaderTheme.colors.elements20
                )
            )

            // Times sit below the slider inside the same box
            Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                Spacer(modifier = Modifier.height(36.dp))
                Row {
                    CurrentTime(timeMs = position.currentPositionMs)
                    // The weighted spacer pushes the remaining time to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    TimeLeft(timeLeftMs = position.chapterLeftTimeMs)
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The buttons are centred with 20 dp gaps. Every side button is a 48 dp box in both modes,
        // so switching modes does not move the play button.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackButton(
                showChapterButtons = showChapterButtons,
                hasPreviousChapter = metadata.hasPrevious,
                onRewindClick = onRewindClick,
                onPreviousChapterClick = onPreviousChapterClick
            )

            Spacer(modifier = Modifier.width(20.dp))

            PlayPauseButton(
                playback = playback,
                onPlay = onPlayClick,
                onPause = onPauseClick
            )

            Spacer(modifier = Modifier.width(20.dp))

            NextButton(
                showChapterButtons = showChapterButtons,
                hasNextChapter = metadata.hasNext,
                onFastForwardClick = onFastForwardClick,
                onNextChapterClick = onNextChapterClick
            )
        }
    }
}

/**
 * Crossfades between next chapter and fast-forward. Only the chapter variant can be disabled, and
 * it is disabled when hasNextChapter is false.
 */
@Composable
private fun NextButton(
    showChapterButtons: Boolean,
    hasNextChapter: Boolean,
    onFastForwardClick: () -> Unit,
    onNextChapterClick: () -> Unit
) {
    FadeInFadeOutContent(showChapterButtons) { isChapterMode ->
        if (isChapterMode == true) {
            NextChapterButton(
                isEnabled = hasNextChapter,
                onNextChapterClick = onNextChapterClick
            )
        } else {
            FastForwardButton(
                onFastForwardClick = onFastForwardClick
            )
        }
    }
}

/**
 * Mirror of NextButton. Previous chapter is disabled when hasPreviousChapter is false, and rewind
 * is always enabled.
 */
@Composable
private fun BackButton(
    showChapterButtons: Boolean,
    hasPreviousChapter: Boolean,
    onRewindClick: () -> Unit,
    onPreviousChapterClick: () -> Unit
) {
    FadeInFadeOutContent(showChapterButtons) { isChapterMode ->
        if (isChapterMode == true) {
            PreviousChapterButton(
                isEnabled = hasPreviousChapter,
                onPreviousChapterClick = onPreviousChapterClick
            )
        } else {
            RewindButton(
                onRewindClick = onRewindClick
            )
        }
    }
}

/**
 * The step is read from PlayerPreferences.playerFastForwardMs on each composition and shown in
 * whole seconds. For example, 30000 ms shows 30, both in the number drawn over the icon and in the
 * spoken description.
 */
@Composable
private fun FastForwardButton(
    onFastForwardClick: () -> Unit
) {
    val fastForwardSeconds = PlayerPreferences.playerFastForwardMs / 1000
    // Each tap tilts the box by 5 degrees and eases it back. RewindButton uses -5 to tilt the
    // other way.
    Box(
        modifier = Modifier
            .size(48.dp)
            .rotateOnClick(5f, onFastForwardClick)
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(IconResources.drawable.ic_rewind_forward_numbers_48),
            contentDescription = stringResource(
                StringResources.string.content_description_fast_forward,
                fastForwardSeconds.toInt()
            ),
            tint = ReaderTheme.colors.elements
        )
        // The number is offset 18 dp from the start and 24 dp down so it sits over the icon.
        // RewindButton offsets from the end edge instead.
        Text(
            text = fastForwardSeconds.toString(),
            modifier = Modifier
                .padding(start = 18.dp, top = 24.dp)
                .textOverlay(),
            color = ReaderTheme.colors.elements,
            style = Theme.typography.caption
        )
    }
}

@Composable
private fun RewindButton(
    onRewindClick: () -> Unit
) {
    // Whole seconds from playerRewindMs, so 10000 ms shows 10.
    val rewindSeconds = PlayerPreferences.playerRewindMs / 1000
    Box(
        modifier = Modifier
            .size(48.dp)
            .rotateOnClick(-5f, onRewindClick)
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(IconResources.drawable.ic_rewind_back_numbers_48),
            contentDescription = stringResource(
                StringResources.string.content_description_rewind,
                rewindSeconds.toInt()
            ),
            tint = ReaderTheme.colors.elements
        )
        Text(
            text = rewindSeconds.toString(),
            modifier = Modifier
                .padding(top = 24.dp, end = 18.dp)
                .textOverlay(),
            color = ReaderTheme.colors.elements,
            style = Theme.typography.caption
        )
    }
}

/**
 * When disabled, clickableNoRipple ignores taps and the icon dims to elements50. The Button role
 * stays either way.
 */
@Composable
private fun PreviousChapterButton(
    isEnabled: Boolean,
    onPreviousChapterClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clickableNoRipple(enabled = isEnabled, onClick = { onPreviousChapterClick() })
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(IconResources.drawable.ic_skip_back_fill_36),
            contentDescription = stringResource(StringResources.string.content_description_previous_chapter),
            tint = if (isEnabled) ReaderTheme.colors.elements else ReaderTheme.colors.elements50,
        )
    }
}

/**
 * Same enabling and dimming rule as PreviousChapterButton, driven by hasNext.
 */
@Composable
private fun NextChapterButton(
    isEnabled: Boolean,
    onNextChapterClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clickableNoRipple(enabled = isEnabled, onClick = { onNextChapterClick() })
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(IconResources.drawable.ic_skip_forward_fill_36),
            contentDescription = stringResource(StringResources.string.content_description_next_chapter),
            tint = if (isEnabled) ReaderTheme.colors.elements else ReaderTheme.colors.elements50,
        )
    }
}

/**
 * stringResource is composable and cannot be called inside the semantics lambda, so the
 * description is built first. Inside the lambda, this.contentDescription names the semantics
 * property rather than the local value that shares its name.
 */
@Composable
private fun TimeLeft(timeLeftMs: Long) {
    val context = LocalContext.current
    val contentDescription = stringResource(
        StringResources.string.content_description_time_left,
        TimeFormatter.formatHoursMinutesSeconds(context, -timeLeftMs)
    )
    Text(
        text = TimeFormatter.formatClock(timeLeftMs),
        modifier = Modifier.semantics {
            this.contentDescription = contentDescription
        },
        color = ReaderTheme.colors.elements50,
        style = Theme.typography.caption
    )
}

/**
 * The visible clock text and the longer spoken form both come from timeMs. The spoken form needs
 * the Context taken from LocalContext.
 */
@Composable
private fun CurrentTime(timeMs: Long) {
    val context = LocalContext.current
    Text(
        text = TimeFormatter.formatClock(timeMs),
        modifier = Modifier.semantics {
            contentDescription = TimeFormatter.formatHoursMinutesSeconds(context, timeMs)
        },
        color = ReaderTheme.colors.elements50,
        style = Theme.typography.caption
    )
}

/**
 * Kept to one line that scrolls without end (Int.MAX_VALUE iterations) when the text is too wide,
 * rather than wrapping. Tablets get the larger style.
 */
@Composable
private fun Subtitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.basicMarquee(iterations = Int.MAX_VALUE),
        color = ReaderTheme.colors.elements50,
        maxLines = 1,
        style = if (isTablet()) {
            Theme.typography.titleMedium
        } else {
            Theme.typography.subtitle
        }
    )
}

/**
 * Same one-line scrolling rule as Subtitle, in the primary colour and with the title styles.
 */
@Composable
private fun Title(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.basicMarquee(iterations = Int.MAX_VALUE),
        color = ReaderTheme.colors.elements,
        maxLines = 1,
        style = if (isTablet()) {
            Theme.typography.titleLarge
        } else {
            Theme.typography.title
        }
    )
}

/**
 * The animated vector runs toward its end state while isPlaying is true and back when it becomes
 * false, so the icon morphs between play and pause on each change of state.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
private fun PlayPauseButton(
    playback: PlaybackViewState,
    onPlay: () -> Unit,
    onPause: () -> Unit
) {
    val animatedImageVector = AnimatedImageVector.animatedVectorResource(R.drawable.avd_play_to_pause_80dp)
    val isPlaying = playback == PlaybackViewState.PLAYING
    // While loading, the click is disabled and a spinner covers the button.
    val isLoading = playback == PlaybackViewState.LOADING

    Box {
        // Any state other than PLAYING, apart from LOADING, sends the tap to onPlay. The size is
        // 100 dp on tablets and 80 dp elsewhere.
        Icon(
            painter = rememberAnimatedVectorPainter(animatedImageVector, isPlaying),
            contentDescription = stringResource(
                if (isPlaying) {
                    StringResources.string.content_description_pause
                } else {
                    StringResources.string.content_description_play
                }
            ),
            modifier = Modifier
                .size(if (isTablet()) 100.dp else 80.dp)
                .background(ReaderTheme.colors.elements, CircleShape)
                .clip(CircleShape)
                .clickable(
                    enabled = !isLoading,
                    onClick = {
                        if (isPlaying) onPause() else onPlay()
                    }
                ),
            tint = ReaderTheme.colors.bg
        )

        // matchParentSize makes the spinner ring trace the button's edge at either size.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.matchParentSize(),
                color = ReaderTheme.colors.elements50,
                strokeWidth = 8.dp
            )
        }
    }
}

/**
 * The icon animates on the same isPlaying rule as the play button. The collapse label is used
 * while PLAYING and the close label otherwise, and both states call onCollapseClick.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
private fun CollapseOrCloseButton(
    playback: PlaybackViewState,
    onCollapseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val animatedImageVector = AnimatedImageVector.animatedVectorResource(R.drawable.avd_cross_to_arrow)
    val isPlaying = playback == PlaybackViewState.PLAYING

    Box(
        modifier = modifier
            .size(48.dp)
            .clickableNoRipple(onClick = { onCollapseClick() })
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = rememberAnimatedVectorPainter(animatedImageVector, isPlaying),
            contentDescription = stringResource(
                if (isPlaying) {
                    StringResources.string.content_description_collapse_player
                } else {
                    StringResources.string.content_description_close_player
                }
            ),
            tint = ReaderTheme.colors.elements
        )
    }
}

/**
 * progress is a fraction of durationMs, and the product is truncated to whole milliseconds. For
 * example, 1000 ms at 0.3337 gives 333, shown before the slash and the full duration.
 */
private fun formatProgress(durationMs: Long, progress: Float): String {
    return TimeFormatter.formatClock((durationMs * progress).toLong()) + "/" + TimeFormatter.formatClock(durationMs)
}

// Turns the content by the given angle on click and animates it back afterwards
private fun Modifier.rotateOnClick(angle: Float, onClick: () -> Unit): Modifier = composed {
    // composed gives each use site its own rotation state. A tap sets the target to angle; when
    // the animation reaches it, finishedListener resets the target to 0, so the content swings 0 →
    // 5 → 0 degrees. A tap during the return aims at angle again.
    var rotation by remember { mutableFloatStateOf(0f) }
    val animatedRotation by animateFloatAsState(
        targetValue = rotation,
        label = "",
        finishedListener = { rotation = 0f }
    )
    // The click callback runs at once, without waiting for the animation.
    noRippleClickable(
        onClick = {
            rotation = angle
            onClick()
        }
    ).rotate(animatedRotation)
}
