/*
 * Builds the reader's bottom control panel, stacking a contents row, a progress slider, a
 * percentage row with back and forward links, and a row of action buttons inside a width-capped
 * column. ReaderControls is the single entry point: it reads every value from a
 * ReaderControlsState and routes every tap to a method on the callbacks object, so the private
 * composables hold no state of their own. Theme choices come from three sources: ReaderTheme
 * colours, the Onyx theme check, and either the reader preferences or, in previews, the
 * configuration's uiMode.
 */
package app.player4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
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
import app.audio.synthesis.ui.SynthesisState
import app.listening.ListeningControls
import app.reader.components.ControlsDivider
import reader.mainmenu.MainMenuState
import app.reader.slider.ProgressSlider
import reader.theme.ReaderTheme
import app.reader.theme.secondary
import app.reader.theme.tooltipColors
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import app.rounded.buttons.roundedButtonStyle
import app.theme.Gradients
import app.theme.lightPalette
import app.ui.components.TextButton
import app.util.doNothing
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.consumeClicks
import com.lanvivan.core.ui.compose.utils.isInPreviewMode
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.withTabularNumbers
import com.lanvivan.core.ui.compose.utils.withoutTop
import com.lanvivan.feature.reader2.mainMenu.impl.R as MainMenuR
import tooltip.Tooltip

@Composable
fun ReaderControls(state: ReaderControlsState, callbacks: ExtendedPlaybackControls) {
    Column {
        ControlsDivider()
        Box(
            modifier = Modifier
                .onSizeChanged { callbacks.onControlsHeightChanged(it.height) }
                .fillMaxWidth()
                .consumeClicks()
                .background(ReaderTheme.colors.background)
                .windowInsetsPadding(WindowInsets.navigationBars.withoutTop()),
            contentAlignment = Alignment.Center,
        ) {
            // The column is capped at 520dp, and the surrounding Box centres it, so on wide
            // screens the controls stay a fixed-width block in the middle.
            Column(modifier = Modifier.widthIn(max = 520.dp)) {
                // ButtonsRow accepts a PlaybackControls, and ExtendedPlaybackControls is passed to
                // it, so the extended type must be assignable to PlaybackControls.
                ContentsButton(
                    state.loading,
                    state.chapterInfo.isEnabled,
                    state.chapterInfo.title,
                    state.chapterInfo.pagesLeft,
                    callbacks::onContentsClick
                )
                ProgressSlider(
                    progress = state.progressInfo.progress,
                    onProgressChange = callbacks::onProgressChange,
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 10.dp)
                        .testTag("Reader2Screen_MainMenu_Controls_Slider"),
                    loading = state.loading,
                )
                PercentAndNavigation(
                    state.progressInfo.isEpisode,
                    state.loading,
                    state.progressInfo.progress,
                    state.navigationInfo,
                    onBack = callbacks::onNavigateBackClick,
                    onForward = callbacks::onNavigateForwardClick,
                )
                ButtonsRow(state.buttonsState, callbacks)
            }
        }
    }
}

@Composable
private fun ContentsButton(
    loading: Boolean,
    enabled: Boolean,
    text: String,
    pagesLeft: Int?,
    onClick: () -> Unit
) {
    // The whole row is the click target, and the enabled flag turns the click off. When disabled,
    // the icon is also drawn in the inactive colour.
    Row(
        modifier = Modifier
            .semantics { role = Role.Button }
            .padding(start = 26.dp, top = 16.dp, end = 28.dp, bottom = 8.dp)
            .fillMaxWidth()
            .clickableNoRipple(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(IconsR.drawable.ic_list_24),
            contentDescription = stringResource(R.string.content_description_open_contents),
            modifier = Modifier
                .testTag("Reader2Screen_MainMenu_Controls_ContentsButton")
                .alpha(if (loading) 0f else 1f),
            tint = if (enabled) ReaderTheme.colors.primary else ReaderTheme.colors.inactive,
        )
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
                .widthIn(min = 0.dp),
            color = ReaderTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ReaderTheme.typography.body,
        )
        // The pages-left label is omitted entirely when the count is null. A count of zero still
        // shows.
        if (pagesLeft != null) {
            val pagesLeftDescription = pluralStringResource(
                R.plurals.content_description_reader_progress_pages_left,
                pagesLeft
            )
            Text(
                text = stringResource(R.string.x_pages_more, pagesLeft, pagesLeft),
                modifier = Modifier.clearAndSetSemantics { contentDescription = pagesLeftDescription },
                color = ReaderTheme.colors.secondary,
                style = ReaderTheme.typography.body,
            )
        }
    }
}

@Composable
private fun ButtonsRow(
    buttonsState: ButtonsState,
    callbacks: PlaybackControls
) {
    // SpaceBetween spreads whatever children are present across the row. When the audio button
    // draws nothing, the four remaining items spread over the same width.
    Row(
        modifier = Modifier
            .testTag("Reader2Screen_MainMenu_Controls_Buttons")
            .fillMaxWidth()
            .height(72.dp)
            .padding(horizontal = 28.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Tooltip(
            visible = buttonsState.showBookmarkTooltip,
            onDismiss = callbacks::onDismissBookmarkTooltip,
            text = stringResource(R.string.bookmarks_are_placed_here),
            colors = tooltipColors(),
            spacing = 12.dp,
        ) {
            Icon(
                painter = painterResource(IconsR.drawable.ic_notes_24),
                contentDescription = stringResource(R.string.content_description_notepad),
                modifier = Modifier
                    .testTag("Reader2Screen_MainMenu_Controls_Buttons_Notepad")
                    .semantics { role = Role.Button }
                    .clickableNoRipple(onClick = callbacks::onNotepadClick),
                tint = ReaderTheme.colors.primary,
            )
        }
        BookmarkButton(
            buttonsState.isBookmarkSet,
            callbacks::onBookmarkClick
        )
        AudioButton(
            buttonsState.viewState,
            onClick = callbacks::onAudioButtonClick
        )
        Icon(
            painter = painterResource(IconsR.drawable.ic_edit_type_24),
            contentDescription = stringResource(R.string.reader_settings),
            modifier = Modifier
                .testTag("Reader2Screen_MainMenu_Controls_Buttons_Settings")
                .semantics { role = Role.Button }
                .clickableNoRipple(onClick = callbacks::onSettingsClick),
            tint = ReaderTheme.colors.primary,
        )
        Tooltip(
            visible = buttonsState.showRecapTooltip,
            onDismiss = callbacks::onRecapTooltipDismiss,
            text = stringResource(R.string.recap_tooltip),
            colors = tooltipColors(),
            alignEnd = true,
            spacing = 12.dp,
        ) {
            // The brush is computed here, outside the drawing lambda, because getRecapButtonBrush
            // is composable and reads theme state. The lambda only captures the result.
            val brush = getRecapButtonBrush(buttonsState)
            Icon(
                painter = painterResource(IconsR.drawable.ic_recapture_fill_24),
                contentDescription = stringResource(R.string.recap_tooltip),
                modifier = Modifier
                    .testTag("Reader2Screen_MainMenu_Controls_RecapButton")
                    .clickableNoRipple(onClick = callbacks::onRecapClick)
                    // Forces an offscreen layer so the brush is blended only over the icon pixels
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithCache {
                        onDrawWithContent {
                            // The content must be drawn first: SrcAtop paints the brush only where
                            // destination pixels already exist, which makes the icon's shape act
                            // as the mask for the gradient or solid colour.
                            drawContent()
                            drawRect(brush, blendMode = BlendMode.SrcAtop)
                        }
                    },
            )
        }
    }
}

@Composable
private fun AudioButton(
    viewState: ListeningControls.ViewState,
    onClick: () -> Unit
) {
    // One colour set serves both the plain listen button and the synthesis button, so they look
    // the same in the current reader theme.
    val colors = RoundedButtonColors(
        backgroundBrush = SolidColor(ReaderTheme.colors.primary),
        contentColor = ReaderTheme.colors.background,
    )
    when (viewState) {
        ListeningControls.ViewState.Hidden -> {
            // Hidden produces no composable at all, so the row simply has one item fewer.
            doNothing()
        }
        is ListeningControls.ViewState.Shown -> {
            RoundedButton(
                text = stringResource(R.string.button_listen),
                onClick = onClick,
                modifier = Modifier.testTag("Reader2Screen_MainMenu_Controls_ListenButton"),
                colors = colors,
                style = roundedButtonStyle(),
                loading = viewState.loadingInProgress,
            )
        }
        is ListeningControls.ViewState.Active -> {
            // In the Active state, the choice between the playing label and the listen button is
            // left to the current synthesis state.
            SynthesisAudioButton(viewState.synthesisState, viewState.aiCometRebrandingEnabled, colors, onClick)
        }
    }
}

@Composable
private fun SynthesisAudioButton(
    synthesisState: SynthesisState,
    aiCometRebrandingEnabled: Boolean,
    colors: RoundedButtonColors,
    onClick: () -> Unit
) {
    // Only Playing shows the shorter button without an icon or background drawable. Every other
    // synthesis state falls through to the listen button below.
    if (synthesisState == SynthesisState.Playing) {
        RoundedButton(
            text = stringResource(R.string.read),
            onClick = onClick,
            colors = colors,
            style = roundedButtonStyle(),
        )
    } else {
        // Previews take the theme from the configuration, the app from the reader preferences
        val isDarkTheme = if (isInPreviewMode()) {
            val uiMode = LocalConfiguration.current.uiMode
            // In previews, a uiMode of 2 or 3 counts as dark. Any other value, including combined
            // flag values, counts as light.
            uiMode == 2 || uiMode == 3
        } else {
            val theme = ReaderPreferences.theme
            // The GREY and DARK reader themes both count as dark here. Every other theme selects
            // the default background.
            theme == ReaderPreferences.Theme.GREY || theme == ReaderPreferences.Theme.DARK
        }
        RoundedButton(
            text = stringResource(R.string.button_listen),
            onClick = onClick,
            style = roundedButtonStyle(iconSpacing = 8.dp),
            icon = IconsR.drawable.ic_books_voice_20,
            backgroundDrawable = if (!isOnyxTheme() && aiCometRebrandingEnabled) {
                if (isDarkTheme) MainMenuR.drawable.bg_alt else MainMenuR.drawable.bg_default
            } else {
                null
            },
            colors = colors,
            loading = synthesisState is SynthesisState.Loading,
            backgroundModifier = Modifier.scale(scaleX = 1.5f, scaleY = 1.3f),
        )
    }
}

@Composable
private fun getRecapButtonBrush(buttonsState: ButtonsState): Brush {
    // This grey check is narrower than the dark check used for the audio button. In previews, only
    // uiMode 2 counts, and in the app, only the GREY theme counts.
    val isGreyTheme = if (isInPreviewMode()) {
        LocalConfiguration.current.uiMode == 2
    } else {
        ReaderPreferences.theme == ReaderPreferences.Theme.GREY
    }
    val recapColor = if (buttonsState.isRecapEnabled) ReaderTheme.colors.primary else ReaderTheme.colors.inactive
    // A gradient is picked first: the grey variant when grey is active and the Onyx theme is off,
    // otherwise the regular recap gradient.
    var brush: Brush = if (!isOnyxTheme() && isGreyTheme) {
        Gradients.recapOnGrey
    } else {
        Gradients.recap
    }
    // Without the applied rebranding, the gradient is discarded for a solid colour, so
    // isRecapEnabled only affects the icon in that case. For example, if rebranding is applied and
    // the button is disabled, the gradient is still shown.
    if (!buttonsState.aiCometRebrandingApplied) {
        brush = SolidColor(recapColor)
    }
    return brush
}

@Composable
private fun BookmarkButton(
    isBookmarkSet: Boolean,
    onClick: () -> Unit
) {
    // The bookmark flag drives three things together: a filled versus outline icon, the tint, and
    // a description that announces removing versus adding.
    val icon = if (isBookmarkSet) IconsR.drawable.ic_bookmark_fill_24 else IconsR.drawable.ic_bookmark_24
    // A set bookmark uses the light palette's accent colour in every reader theme, except on Onyx,
    // where it stays the primary colour like an unset bookmark.
    val color = if (isBookmarkSet && !isOnyxTheme()) lightPalette.accent else ReaderTheme.colors.primary
    val contentDescription = if (isBookmarkSet) R.string.content_description_remove_bookmark else R.string.content_description_add_bookmark
    Icon(
        painter = painterResource(icon),
        contentDescription = stringResource(contentDescription),
        modifier = Modifier
            .testTag("Reader2Screen_MainMenu_Controls_Buttons_Bookmark")
            .semantics { role = Role.Button }
            .clickableNoRipple(onClick = onClick),
        tint = color
    )
}

@Composable
private fun PercentAndNavigation(
    isEpisode: Boolean,
    loading: Boolean,
    progress: Double,
    navigationInfo: MainMenuState.NavigationInfo,
    onBack: () -> Unit,
    onForward: () -> Unit
) {
    // The three children overlap inside one Box and are placed by alignment, so the percentage
    // stays centred whether or not the back and forward links are shown. The minimum height keeps
    // the row from collapsing when both links are hidden.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 30.dp)
            .padding(horizontal = 28.dp),
    ) {
        if (navigationInfo.showBackNavigation) {
            TextButton(
                text = stringResource(R.string.reader_navigation_back),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickableNoRipple(onClick = onBack),
                color = ReaderTheme.colors.secondary,
                style = ReaderTheme.typography.body,
            )
        }
        // Progress is scaled to a percentage, truncated, then raised to at least 1. For example,
        // 0.004 gives 1, 0.257 gives 25 and 1.0 gives 100. A value of exactly 0 still reads as 1
        // percent.
        val percent = (100 * progress).toInt().coerceAtLeast(1)
        // While loading, no percentage text is shown, but the Text stays in place, so the row
        // keeps its layout.
        val text = if (loading) {
            ""
        } else if (isEpisode) {
            // The percent value is passed twice, as two format arguments to the episode string,
            // and the book string below does the same.
            stringResource(R.string.x_percent_from_episode, percent, percent)
        } else {
            stringResource(R.string.x_percent_from_book, percent, percent)
        }
        Text(
            text = text,
            modifier = Modifier
                .testTag("Reader2Screen_MainMenu_Controls_PercentProgress")
                .align(Alignment.Center),
            color = ReaderTheme.colors.secondary,
            style = ReaderTheme.typography.body.withTabularNumbers(),
        )
        // The forward link is controlled independently of the back link. Either one, both, or
        // neither may appear, depending on the navigation info.
        if (navigationInfo.showForwardNavigation) {
            TextButton(
                text = stringResource(R.string.reader_navigation_forward),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickableNoRipple(onClick = onForward),
                color = ReaderTheme.colors.secondary,
                style = ReaderTheme.typography.body,
            )
        }
    }
}
