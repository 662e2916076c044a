/*
 * Builds the Sloth screen from the supplied dependencies: a UI component, a view model scoped to
 * the current ViewModelStoreOwner, and an ExternalActions helper. View model labels become
 * WebAction items on a shared flow read by SlothWebContent, or they become external actions and
 * exit wishes. Web content callbacks, network status changes and phone hint results return to the
 * view model as Wish values. Exit-type callbacks go to the wrapped wish consumer as SlothUiWish
 * values. A zero page overlay is composed only while the state carries a zeroPageState.
 */
package com.yandex.passport.sloth.ui

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import com.yandex.passport.sloth.ui.webview.WebViewError
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun SlothScreenContent(slothComposeDependencies: SlothUiDependencies, key: String = SlothViewModel::class.qualifiedName.orEmpty()) {
    // Both the component and the view model factory are rebuilt only when a different dependencies
    // instance arrives, so recompositions reuse them.
    val component = remember(slothComposeDependencies) { SlothUiComponentFactory.builder().setDependencies(slothComposeDependencies).build() }
    val vmFactory = remember(slothComposeDependencies) {
        ViewModelComponentFactory.builder()
            .uiInteractor(slothComposeDependencies.slothUiInteractor)
            .urlProvider(slothComposeDependencies.slothUrlProvider)
            .composeUiReporter(slothComposeDependencies.slothComposeUIReporter)
            .build().viewModelFactory
    }
    // Composition fails if no owner is provided. The view model is stored in this owner under key,
    // so two screens sharing an owner and the default key get the same view model.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel: SlothViewModel = viewModel(viewModelStoreOwner, key, vmFactory)

    val context = LocalContext.current
    // A new context or reporter yields a new ExternalActions, while the existing label collector
    // keeps the instance it captured first.
    val externalActions = remember(context, component.reporter) {
        ExternalActions(context, component.reporter, component.stringRepository, component.debugInformationDelegate)
    }

    val state by viewModel.state.collectAsState()
    val wishConsumer = component.wrappedWishConsumer

    // The launcher must be registered during composition. It starts the phone hint IntentSender,
    // and its result is routed through handleActivityResult.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result -> handleActivityResult(externalActions, viewModel, result) }
    )

    // A default MutableSharedFlow has no replay or buffer, so anything emitted while
    // SlothWebContent is not collecting is dropped.
    val sharedFlow = remember { MutableSharedFlow<WebAction>() }

    // Keyed on Unit, this collector starts once and is cancelled when the composable leaves
    // composition. BlockOnLoading is ignored, and LoadUrl is forwarded with a null second
    // argument.
    LaunchedEffect(Unit) {
        viewModel.labels.onEach { label ->
            when (label) {
                is SlothViewModel.Label.BlockOnLoading -> {
                    // nothing to do
                }
                is SlothViewModel.Label.ExecJs -> sharedFlow.emit(WebAction.ExecJs(label.js))
                is SlothViewModel.Label.LoadUrl -> sharedFlow.emit(WebAction.LoadUrl(label.url, null))
                is SlothViewModel.Label.OpenExternalUrl -> externalActions.openInBrowser(label.url.urlString, label.event, label.uid)
                is SlothViewModel.Label.ShowPhoneHint -> externalActions.requestPhoneNumberHint(launcher) { url -> onResultUrl(viewModel, url) }
                is SlothViewModel.Label.ShowDebugUi -> externalActions.showDebugInformation()
                is SlothViewModel.Label.Exit -> wishConsumer.accept(SlothUiWish.CANCEL)
                is SlothViewModel.Label.RefreshWebPage -> sharedFlow.emit(WebAction.Reload)
            }
        }.launchIn(this)
    }

    // Runs once each time this screen enters composition.
    LaunchedEffect(Unit) {
        externalActions.sendOtpToWhatsApp()
    }

    val monitor = component.slothNetworkStatus
    // Keyed on the monitor, so collection restarts if the component supplies a different status
    // source.
    LaunchedEffect(monitor) {
        monitor.networkStatusFlow.onEach { status ->
            if (PassportLogger.isEnabled) PassportLogger.log(LogLevel.DEBUG, null, "SlothNetworkStatus $status")
            // HiddenState tells the view model the connection is back, and VisibleState is
            // reported as a NoNetwork web view error.
            when (status) {
                UiState.HiddenState -> viewModel.acceptWish(SlothViewModel.Wish.OnAgainConnected)
                UiState.VisibleState -> viewModel.acceptWish(SlothViewModel.Wish.OnWebViewError(WebViewError.NoNetwork))
            }
        }.launchIn(this)
    }

    // UI-level outcomes such as cancel, exit and back from the fatal dialog go to the wish
    // consumer. Retry, dismiss, web errors and JS commands go to the view model.
    SlothWebContent(
        component = component,
        sharedFlow = sharedFlow,
        appProvider = component.applicationDetailsProvider,
        onExternalUrl = { url -> externalActions.openUrl(url) },
        onCancelAction = { onCancelClick(wishConsumer) },
        onShowDialog = { message -> onShowDialog(externalActions, wishConsumer, message) },
        onHardRetryAction = { onRetryClick(viewModel) },
        onExitClicked = { onFinishLogin(wishConsumer) },
        onErrorDismiss = { onErrorDismiss(viewModel) },
        onUiEvent = { onCloseClick(viewModel) },
        onWebViewError = { error -> onWebViewEvent(viewModel, error) },
        onJsCommand = { cmd -> onUrlChanged(viewModel, cmd) }
    )

    // Composed after the web content only while state holds a zero page state. Closing it cancels
    // the flow, and its other events return as UiEvent wishes.
    val overlayState = state.zeroPageState
    if (overlayState != null) {
        SlothComposeZeroPage(
            state = overlayState,
            stringRepository = component.stringRepository,
            progressProperties = component.progressProperties,
            closeWebView = { onErrorCancel(wishConsumer) },
            onUiEvent = { event -> dispatchErrorAction(viewModel, event) }
        )
    }
}

private fun onCancelClick(wishConsumer: SlothWishConsumer) {
    wishConsumer.accept(SlothUiWish.CANCEL)
}

private fun onShowDialog(externalActions: ExternalActions, wishConsumer: SlothWishConsumer, message: String) {
    // The fatal error dialog's callback sends BACK rather than CANCEL.
    externalActions.showFatalError(message) { onBackPressed(wishConsumer) }
}

private fun onBackPressed(wishConsumer: SlothWishConsumer) {
    wishConsumer.accept(SlothUiWish.BACK)
}

private fun onRetryClick(viewModel: SlothViewModel) {
    // A hard retry only asks the view model to show progress; any reload depends on how the view
    // model handles that wish.
    viewModel.acceptWish(SlothViewModel.Wish.ShowProgress)
}

private fun onFinishLogin(wishConsumer: SlothWishConsumer) {
    wishConsumer.accept(SlothUiWish.FINISH_LOGIN)
}

private fun onErrorDismiss(viewModel: SlothViewModel) {
    // Dismissing an error is reported as a LoadedEvent UI event.
    viewModel.acceptWish(SlothViewModel.Wish.UiEvent(UiEvent.LoadedEvent))
}

private fun onCloseClick(viewModel: SlothViewModel) {
    // The event from SlothWebContent is discarded; every such event becomes ShowWebView.
    viewModel.acceptWish(SlothViewModel.Wish.ShowWebView)
}

private fun onWebViewEvent(viewModel: SlothViewModel, error: WebViewError) {
    viewModel.acceptWish(SlothViewModel.Wish.OnWebViewError(error))
}

private fun onUrlChanged(viewModel: SlothViewModel, cmd: String) {
    viewModel.acceptWish(SlothViewModel.Wish.OnJsCommand(cmd))
}

/** SlothViewModel.Wish.UiEvent(it) — called from error page back callback. */
private fun dispatchErrorAction(viewModel: SlothViewModel, event: UiEvent) {
    viewModel.acceptWish(SlothViewModel.Wish.UiEvent(event))
}

private fun handleActivityResult(externalActions: ExternalActions, viewModel: SlothViewModel, result: ActivityResult) {
    // A result without data, for example when the picker is cancelled, is passed on as an empty
    // Intent, so the handler always receives a non-null Intent.
    externalActions.handlePhoneNumberFromIntent(result.data ?: Intent()) { url -> onResultUrl(viewModel, url) }
}

/** Phone number callback: sends the OnPhoneNumber wish. */
private fun onResultUrl(viewModel: SlothViewModel, url: String?) {
    viewModel.acceptWish(SlothViewModel.Wish.OnPhoneNumber(url))
}

private fun onErrorCancel(wishConsumer: SlothWishConsumer) {
    // Closing the zero page is treated the same as the cancel action.
    wishConsumer.accept(SlothUiWish.CANCEL)
}
