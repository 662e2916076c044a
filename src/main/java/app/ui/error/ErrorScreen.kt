/*
 * Shows a full-screen error state for a Throwable. It checks whether the error is a network error,
 * picks matching texts and lays out an InfoScreen with a refresh button and an optional secondary
 * button. Outside Compose previews it gets an ErrorViewModel from Hilt, reports the error once on
 * entering composition and passes taps to it. The caller's RefreshAction runs on every primary
 * tap, while the view model only navigates and logs.
 */
package app.ui.error

import analytics.error.ErrorAnalyticsParams
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.hilt.navigation.compose.hiltViewModel
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import app.theme.Theme
import app.ui.error.RefreshAction.NoOpRefreshAction
import app.ui.screenstates.InfoScreen
import app.ui.screenstates.onContrastInfoScreenColors
import app.ui.screenstates.primaryInfoScreenColors
import com.lanvivan.core.tanker.R as TankerR
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import network.NetworkErrorChecker

/**
 * The default texts come from the same network check as isNetworkError, but custom texts are used
 * as given, while the secondary-button rule and its click always follow the real error type.
 */
@Composable
fun ErrorScreen(
    error: Throwable,
    analyticsParams: ErrorAnalyticsParams?,
    modifier: Modifier = Modifier,
    refreshAction: RefreshAction = NoOpRefreshAction,
    hasAddedContent: Boolean = false,
    showSecondaryButton: Boolean = true,
    colors: ErrorScreenColors = primaryErrorScreenColors(),
    texts: ErrorScreenTexts = getTexts(NetworkErrorChecker.isNetworkError(error)),
) {
    val isNetworkError = NetworkErrorChecker.isNetworkError(error)

    // No view model (and no error reporting) in compose previews
    var viewModel: ErrorViewModel? = null
    // In a preview viewModel stays null, so nothing is reported and taps only run refreshAction.
    if (!isComposePreview()) {
        viewModel = hiltViewModel<ErrorViewModel>()

        // Keyed on Unit, the report is sent once per entry into composition, and later
        // recompositions with another error or other texts do not report again.
        LaunchedEffect(Unit) {
            // Title and subtitle are both non-null Strings, so title "A" and subtitle "B" give the
            // message "A, B".
            val clientMessage = listOfNotNull(texts.title, texts.subtitle).joinToString()
            viewModel.reportError(analyticsParams, error, clientMessage)
        }
    }

    Column(
        modifier = modifier
            .testTag("ErrorScreen")
            .background(colors.backgroundColor)
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        InfoScreen(
            titleText = texts.title,
            subtitle = texts.subtitle,
            buttonTitle = texts.primaryButton,
            icon = R.drawable.img_error_ufo,
            isButtonEnabled = true,
            colors = colors.infoScreenColors,
            click = {
                onPrimaryButtonClick(refreshAction, viewModel, analyticsParams)
            },
        )
        // For a non-network error the button shows whenever its text exists, and
        // showSecondaryButton can hide it only for network errors. For example, a network error
        // with showSecondaryButton = false gives false || false, so the button is hidden.
        if (texts.secondaryButton != null && (showSecondaryButton || !isNetworkError)) {
            RoundedButton(
                text = texts.secondaryButton,
                colors = RoundedButtonColors(
                    backgroundColor = Color.Transparent,
                    textColor = colors.reportTextColor
                ),
                onClick = {
                    onSecondaryButtonClick(isNetworkError, viewModel, analyticsParams)
                },
            )
        }
    }
}

/**
 * Both variants share the refresh label. Only network errors get the offline-books action, which
 * matches the added-content branch in onSecondaryButtonClick.
 */
@Composable
private fun getTexts(isNetworkError: Boolean): ErrorScreenTexts =
    if (isNetworkError) {
        ErrorScreenTexts(
            title = stringResource(TankerR.string.error_screen_no_network_title),
            subtitle = stringResource(TankerR.string.error_screen_no_network_subtitle),
            primaryButton = stringResource(TankerR.string.error_screen_refresh),
            secondaryButton = stringResource(TankerR.string.explore_offline_books),
        )
    } else {
        ErrorScreenTexts(
            title = stringResource(TankerR.string.something_went_wrong),
            subtitle = stringResource(TankerR.string.text_try_again),
            primaryButton = stringResource(TankerR.string.error_screen_refresh),
            secondaryButton = stringResource(TankerR.string.report_error),
        )
    }

/**
 * In the Onyx theme the secondary text uses the accent color, otherwise the contrast color. The
 * background defaults to transparent, so the parent's backdrop shows through.
 */
@Composable
fun onContrastErrorScreenColors(
    backgroundColor: Color = Color.Transparent,
): ErrorScreenColors =
    ErrorScreenColors(
        backgroundColor = backgroundColor,
        reportTextColor = if (isOnyxTheme()) {
            Theme.colors.accent
        } else {
            Theme.colors.contrast
        },
        infoScreenColors = onContrastInfoScreenColors(backgroundColor),
    )

/**
 * Arguments are positional: background, secondary-button text color, then info screen colors.
 */
@Composable
fun primaryErrorScreenColors() =
    ErrorScreenColors(
        Theme.colors.backgroundPrimary,
        Theme.colors.textAccent,
        primaryInfoScreenColors()
    )

/**
 * The refresh runs before logging and still runs when viewModel is null.
 */
private fun onPrimaryButtonClick(
    refreshAction: RefreshAction,
    viewModel: ErrorViewModel?,
    analyticsParams: ErrorAnalyticsParams?,
) {
    refreshAction.onRefresh()
    viewModel?.onRefreshClick(analyticsParams)
}

private fun onSecondaryButtonClick(
    isNetworkError: Boolean,
    viewModel: ErrorViewModel?,
    analyticsParams: ErrorAnalyticsParams?,
) {
    // The network case opens downloaded added content, and any other error opens the support chat.
    if (isNetworkError) {
        viewModel?.onAddedContentClick(analyticsParams)
    } else {
        viewModel?.onSupportChatClick(analyticsParams)
    }
}
