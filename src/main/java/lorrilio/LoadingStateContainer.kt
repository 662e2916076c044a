/*
 * Turns the reader loader's state stream into one of three outcomes: nothing while loaded, a
 * centered spinner while loading, or an error screen with a refresh action on failure. The public
 * composable collects the loader's events and passes the current state and the loader's refresh
 * callback to a private overload, which picks the screen. The loading and error screens both take
 * their colors from the reader theme, so they follow its background and element colors.
 */
package lorrilio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.rounded.buttons.RoundedButtonColors
import com.lanvivan.analytics.evgen.EvgenAnalytics
import analytics.error.ErrorAnalyticsParams
import app.ui.error.ErrorScreen
import app.ui.error.ErrorScreenColors
import app.ui.error.RefreshAction
import loader.LoaderContent
import app.reader.loading.ReaderLoader
import app.ui.screenstates.InfoScreenColors
import reader.theme.ReaderTheme
import reader.theme.elements5OnyxBg
import theme.elements5OnyxBg
import util.noOp

/**
 * Shows the [LoadingScreen] or the error screen for the current state of [lorriLioManager];
 * the error screen's refresh action calls [ReaderLoader.onRefreshClick].
 *
 * @param lorriLioManager - [ReaderLoader] object whose loading state is shown
 */
@Suppress("FunctionNaming", "ParamNaming")
@Composable
public fun LoadingStateContainer(
    lorriLioManager: ReaderLoader,
) {
    // Collection follows the lifecycle, so updates pause while the host is below the started
    // state. Each new state value recomposes this function with the latest value.
    val loadingState: ReaderLoader.LoadState =
        lorriLioManager.events.collectAsStateWithLifecycle().value
    LoadingStateContainer(
        loadState = loadingState,
        onRefresh = lorriLioManager::onRefreshClick,
    )
}

@Suppress("FunctionNaming")
@Composable
private fun LoadingStateContainer(
    loadState: ReaderLoader.LoadState,
    onRefresh: () -> Unit = { },
) {
    // Only the error branch uses onRefresh, so the empty default has no effect unless an error
    // screen is shown.
    when (loadState) {
        // The loaded state adds nothing to the composition.
        ReaderLoader.LoadState.LoadedState -> noOp()
        ReaderLoader.LoadState.LoadingState -> LoadingScreen()
        is ReaderLoader.LoadState.ErrorState -> ErrorScreen(
            throwable = loadState.error,
            analyticsParams = ErrorAnalyticsParams(calledFrom = EvgenAnalytics.PageId.ReaderScreen),
            actions = RefreshAction.create(onRefresh),
            colors = readerErrorScreenColors()
        )
    }
}

@Suppress("FunctionNaming")
@Composable
private fun LoadingScreen() {
    // Fills the available space with the theme background and centers a 36 dp loader with a 3 dp
    // border.
    Box(
        modifier = Modifier
            .background(color = ReaderTheme.colors.bg)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LoaderContent(
            modifier = Modifier.size(
                size = 36.dp
            ),
            borderSize = 3.dp,
            progressBarColor = ReaderTheme.colors.elements,
        )
    }
}

@Suppress("FunctionNaming")
@Composable
private fun readerErrorScreenColors(): ErrorScreenColors {
    // The button's colors are the inverse of the screen's: the theme's element color fills it and
    // the theme's background color is its text, so it contrasts with the screen around it.
    return ErrorScreenColors(
        background = ReaderTheme.colors.bg,
        textColor = ReaderTheme.colors.elements,
        buttonContainerColor = InfoScreenColors(
            background = ReaderTheme.colors.bg,
            textColor = ReaderTheme.colors.elements,
            secondaryTextStyle = ReaderTheme.colors.elements5OnyxBg,
            titleStyle = ReaderTheme.colors.elements,
            iconColor = ReaderTheme.colors.elements,
            buttonColorsState = RoundedButtonColors(
                backgroundColor = SolidColor(ReaderTheme.colors.elements),
                textColor = ReaderTheme.colors.bg
            ),
        )
    )
}
