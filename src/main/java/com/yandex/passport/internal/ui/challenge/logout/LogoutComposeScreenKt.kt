/*
 * Renders the logout challenge from a view model built by the component's factory and routes its
 * state to the activity's callbacks. The state decides the output: an exit result is passed to
 * onExit once, an error ends rendering through onError, and otherwise the web challenge content is
 * shown. Return URLs seen by the web view go back to the view model as LogoutUrlEvent.
 */
package com.yandex.passport.internal.ui.challenge.logout

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeContent

@Composable
internal fun LogoutComposeScreen(
    component: LogoutComponent,
    onExit: (isSuccess: Boolean?) -> Unit,
    onOpenExternalUrl: (url: String) -> Unit,
    onError: (Exception) -> Unit,
) {
    val viewModel: LogoutViewModel = viewModel(factory = component.viewModelFactory)
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current

    if (state.value.exitResult != null) {
        // Keyed on the exit result, so onExit runs once for each distinct value instead of on
        // every recomposition.
        LaunchedEffect(state.value.exitResult) {
            onExit(state.value.exitResult)
        }
    }

    // A Throwable that is not an Exception is wrapped in a RuntimeException; the return skips
    // drawing the web content.
    state.value.error?.let { e ->
        onError(e as? Exception ?: RuntimeException(e))
        return
    }

    WebChallengeContent(
        webViewParams = state.value.webState,
        eventReporter = component.eventReporter,
        urlChecker = component.webUrlChecker,
        progressProperties = component.progressProperties,
        onUrlCallback = { url -> onOpenExternalUrl(url) },
        onReturnUrl = { url ->
            viewModel.onEvent(
                LogoutViewModel.LogoutEvents.LogoutUrlEvent(url)
            )
        },
        onShowToast = { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
    )
}
