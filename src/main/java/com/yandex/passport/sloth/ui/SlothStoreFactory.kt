/*
 * create wraps an MVIKotlin store. Its bootstrapper fires one Unit action, which starts the
 * executor's two collectors over the session's flows. Intents from the view and commands from the
 * session become labels for the view, or one of two messages. The reducer is the only place State
 * changes. The executor also holds the pending phone-number callback between a ShowPhoneNumber
 * command and the view's OnPhoneNumber answer.
 */
package com.yandex.passport.sloth.ui

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.dependencies.BackendApi
import com.yandex.passport.sloth.ui.SlothViewModel.Label
import com.yandex.passport.sloth.ui.SlothViewModel.State
import com.yandex.passport.sloth.ui.SlothViewModel.Wish
import com.yandex.passport.sloth.ui.error.ButtonMode
import com.yandex.passport.sloth.ui.error.ErrorPageAction
import com.yandex.passport.sloth.ui.error.ErrorPageState
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.webview.WebViewError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Written from SlothViewModel and the component that builds it: the sloth screen's store. It loads the
 * URLs and follows the commands the session sends ([PresenterDeps] flows), runs the page's JS commands
 * through the session and answers with the JS it returns, and keeps the page shown over the web view
 * (progress, connection lost, unexpected error) as WebViewStatePresenter shows them.
 */
internal class SlothStoreFactory(
    private val storeFactory: StoreFactory,
    private val presenterDeps: PresenterDeps,
    private val reporter: ComposeReporter,
    @Suppress("unused") private val backendApi: BackendApi,
) {

    /**
     * Each call creates a new store with its own Executor, so the pending phone callback is never
     * shared between stores.
     */
    fun create(initialState: State): Store<Wish, State, Label> = storeFactory.create(
        name = "SlothStore",
        initialState = initialState,
        bootstrapper = SimpleBootstrapper(Unit),
        executorFactory = { Executor() },
        reducer = reducer,
    )

    /**
     * The only state changes are marking the first page as loaded and replacing the overlay. A
     * ZeroPage of null hides the overlay and shows the web view.
     */
    private sealed interface Message {
        data object InitialUrlLoaded : Message
        data class ZeroPage(val state: ErrorPageState?) : Message
    }

    /**
     * Each message changes one field through copy and leaves the rest of State as it was.
     */
    private val reducer = Reducer<State, Message> { message ->
        when (message) {
            Message.InitialUrlLoaded -> copy(isInitialUrlLoaded = true)
            is Message.ZeroPage -> copy(zeroPageState = message.state)
        }
    }

    private inner class Executor : CoroutineExecutor<Wish, Unit, State, Message, Label>() {

        /**
         * Set by the latest ShowPhoneNumber. A second request before an answer replaces it, so
         * only the latest caller receives the number.
         */
        private var phoneNumberCallback: ((String) -> Unit)? = null

        @Suppress("UNCHECKED_CAST")
        override fun executeAction(action: Unit) {
            scope.launch {
                (presenterDeps.eventFlow as Flow<String>).collect { url -> publish(Label.LoadUrl(CommonUrl(url))) }
            }
            scope.launch {
                (presenterDeps.stateFlow as Flow<SlothCommand>).collect { command -> onCommand(command) }
            }
        }

        private fun onCommand(command: SlothCommand) {
            // Some commands do nothing. A Ready without success, or a BlockOnLoading whose flag is
            // false, leaves state and labels unchanged.
            when (command) {
                is SlothCommand.BlockOnLoading -> if (command.blockOnLoading) publish(Label.BlockOnLoading)
                is SlothCommand.Ready -> if (command.success) dispatch(Message.ZeroPage(null))
                is SlothCommand.Failure -> if (command.showMessage) {
                    // Without the native fallback the button closes the web view; otherwise it falls back.
                    val action = if (command.ignoreBackToNativeFallback) {
                        ErrorPageAction.CloseWebView
                    } else {
                        ErrorPageAction.SendEvent(UiEvent.Fail(runInNative = true))
                    }
                    dispatch(Message.ZeroPage(errorPage(SlothString.ERROR_UNEXPECTED, ButtonMode.CLOSE, action)))
                } else {
                    // A failure that shows no message leaves the screen through the Exit label
                    // instead of showing an error page.
                    publish(Label.Exit)
                }
                SlothCommand.ShowDebugUi -> publish(Label.ShowDebugUi)
                is SlothCommand.OpenExternalUrl -> publish(Label.OpenExternalUrl(CommonUrl(command.url), command, null))
                is SlothCommand.ShowPhoneNumber -> {
                    phoneNumberCallback = command.callback
                    publish(Label.ShowPhoneHint)
                }
                is SlothCommand.SendPerfMetric -> reporter.reportEventWithParams(command.event, emptyMap<String, String>())
            }
        }

        override fun executeIntent(intent: Wish) {
            when (intent) {
                is Wish.UiEvent -> {
                    // LoadedEvent marks the initial url as loaded, and like every other event it
                    // is still passed on to the session.
                    if (intent.event == UiEvent.LoadedEvent) dispatch(Message.InitialUrlLoaded)
                    scope.launch { presenterDeps.handleEvent(intent.event) }
                }
                is Wish.OnJsCommand -> scope.launch {
                    // Each command runs in its own coroutine, so if they suspend for different
                    // lengths of time, answers can be published in a different order than the
                    // commands arrived.
                    publish(Label.ExecJs(presenterDeps.loadCookies(intent.payload) as String))
                }
                is Wish.OnWebViewError -> when (val error = intent.error) {
                    // Shows the connection-lost overlay. This is the same instance that
                    // OnAgainConnected compares against.
                    WebViewError.NoNetwork -> dispatch(Message.ZeroPage(CONNECTION_LOST))
                    // The session decides what a failed load leads to (SlothEventHandler: a failure).
                    is WebViewError.LoadFailed -> scope.launch {
                        presenterDeps.handleEvent(UiEvent.Error(error.code, error.url))
                    }
                }
                Wish.ShowProgress -> reload()
                // Reloads only while the connection-lost overlay is shown. reload then replaces it
                // with the initial state, so a second reconnect does nothing.
                Wish.OnAgainConnected -> if (state().zeroPageState == CONNECTION_LOST) reload()
                Wish.ShowWebView -> dispatch(Message.ZeroPage(null))
                is Wish.OnPhoneNumber -> {
                    // A null number is sent as an empty string. Clearing the callback means a
                    // later OnPhoneNumber without a new request is ignored.
                    phoneNumberCallback?.invoke(intent.phoneNumber.orEmpty())
                    phoneNumberCallback = null
                }
            }
        }

        /**
         * Puts the overlay back to its initial state before asking the view to refresh, so the
         * refreshed page starts under that overlay.
         */
        private fun reload() {
            dispatch(Message.ZeroPage(ErrorPageState.initial()))
            publish(Label.RefreshWebPage)
        }
    }

    private companion object {
        /** As WebViewStatePresenter.showConnectionError: the progress, the message and the cancel button. */
        val CONNECTION_LOST = ErrorPageState(
            showProgress = true,
            showErrorIcon = false,
            message = SlothString.ERROR_CONNECTION_LOST,
            buttonMode = ButtonMode.CANCEL,
            action = ErrorPageAction.CloseWebView,
        )

        /**
         * Error pages hide the progress and show the error icon; the caller chooses the message,
         * button and action.
         */
        fun errorPage(message: SlothString, buttonMode: ButtonMode, action: ErrorPageAction) = ErrorPageState(
            showProgress = false,
            showErrorIcon = true,
            message = message,
            buttonMode = buttonMode,
            action = action,
        )
    }
}
