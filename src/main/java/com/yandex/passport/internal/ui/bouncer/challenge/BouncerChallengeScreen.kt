/*
 * Shows a web challenge inside Compose. A DI component built for the given case supplies the view
 * model factory, event reporter and URL checker. The view model's state supplies the web view
 * parameters and drives what is drawn. Return URLs from the page go back to the view model as
 * ProcessReturnUrl wishes. Toast messages are shown with the local context.
 */
package com.yandex.passport.internal.ui.bouncer.challenge

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.ui.challenge.ChallengeWebCase
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeContent

@Composable
internal fun BouncerChallengeScreen(
    challengeWebCase: ChallengeWebCase,
    progressProperties: ProgressProperties,
    viewModelKey: String? = BouncerChallengeViewModel::class.qualifiedName ?: "BouncerChallengeScreen"
) {
    val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        .createBouncerChallengeComponentBuilder()
        .setWebCase(challengeWebCase)
        .build()
    // The key picks the view model from the owning store, so the same key reuses one instance
    // across recompositions instead of creating a new one.
    val viewModel: BouncerChallengeViewModel = viewModel(
        key = viewModelKey,
        factory = component.viewModelFactory,
    )
    val state: BouncerChallengeViewModel.State by viewModel.state.collectAsState()
    // Once the state marks the challenge finished, nothing more is composed, so the web content
    // leaves the tree.
    if (state.isWebChallengeFinished) return
    val context = LocalContext.current
    WebChallengeContent(
        webViewParams = state.webViewParams,
        eventReporter = component.eventReporter,
        urlChecker = component.urlChecker,
        progressProperties = progressProperties,
        onUrlCallback = {},
        onReturnUrl = { url ->
            viewModel.dispatch(BouncerChallengeViewModel.BouncerChallengeWish.ProcessReturnUrl(url))
        },
        onShowToast = { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        },
    )
}
