/*
 * Shows a challenge page and the screens laid over it, driven by the events ChallengeWebScreen
 * reports. Readiness and the error message are local state, reset whenever webViewParams changes.
 * PageReady and ShowError set them, and the other events go straight to the caller's callbacks.
 * The error screen wins over the progress, and its retry clears both states and asks the web view
 * to reload through a shared flow.
 */
package com.yandex.passport.internal.ui.challenge.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.common.ui.progress.ProgressScreen
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.ui.common.web.WebUrlChecker
import com.yandex.passport.sloth.ui.WebAction
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A challenge page in a web view: the progress shows until the page is ready (and while there are
 * no [webViewParams]), a load error shows the error screen whose retry reloads the page. The page's
 * return url goes to [onReturnUrl], an url to open outside to [onUrlCallback], its messages to
 * [onShowToast]. [isDebugBuild] logs the page's events.
 */
@Composable
internal fun WebChallengeContent(
    webViewParams: WebChallengeState?,
    eventReporter: EventReporter,
    urlChecker: WebUrlChecker,
    progressProperties: ProgressProperties,
    onUrlCallback: (String) -> Unit,
    onReturnUrl: (CommonUrl) -> Unit,
    onShowToast: (String) -> Unit,
    isDebugBuild: Boolean = false,
) {
    // Keyed on webViewParams, so a new challenge starts not ready and with no error.
    var isPageReady by remember(webViewParams) { mutableStateOf(false) }
    var errorMessage by remember(webViewParams) { mutableStateOf<String?>(null) }
    // The one-slot buffer lets the retry's non-suspending tryEmit queue one Reload for
    // ChallengeWebScreen's collector. If the slot is still full, tryEmit returns false and that
    // reload is lost.
    val webViewControlFlow = remember { MutableSharedFlow<WebAction>(extraBufferCapacity = 1) }

    // Later children draw over earlier ones, so the web view stays composed and keeps loading
    // under the progress or error screen.
    Box(modifier = Modifier.fillMaxSize()) {
        if (webViewParams != null) {
            ChallengeWebScreen(
                params = webViewParams,
                eventReporter = eventReporter,
                urlChecker = urlChecker,
                webViewControlFlow = webViewControlFlow,
                onEvent = { event ->
                    if (isDebugBuild && PassportLogger.isEnabled) {
                        // Logged only when both the debug flag and the logger are on.
                        PassportLogger.log(LogLevel.DEBUG, null, "Challenge web event: $event")
                    }
                    when (event) {
                        is AppConfigType.ProcessReturnUrl -> onReturnUrl(CommonUrl(event.url.urlString))
                        is AppConfigType.OnboardingProfileDeps -> onUrlCallback(event.url)
                        is AppConfigType.ShowToast -> onShowToast(event.message)
                        is AppConfigType.ShowError -> errorMessage = event.message
                        AppConfigType.PageReady -> isPageReady = true
                    }
                },
            )
        }
        // A local copy, since a delegated var cannot be smart-cast to non-null.
        val message = errorMessage
        if (message != null) {
            // Retry shows the progress again until the reloaded page reports ready.
            WebErrorScreen(
                message = message,
                onRetry = {
                    errorMessage = null
                    isPageReady = false
                    webViewControlFlow.tryEmit(WebAction.Reload)
                },
            )
        } else if (webViewParams == null || !isPageReady) {
            ProgressScreen(progressProperties = progressProperties)
        }
    }
}
