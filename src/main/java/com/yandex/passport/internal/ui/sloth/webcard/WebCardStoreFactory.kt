/*
 * Runs the web card's logic as an MVIKotlin store. A single Start bootstraps the executor, which
 * resolves the page params and then listens to the shared WebCardEvents for commands the page's
 * performers send. Page results, external requests and UI wishes become a WebCardResult in state,
 * while password changes and resizes leave as published Actions and do not set a result. The
 * executor remembers the last popup size, so a partial resize command changes only the fields it
 * carries. State holds slothParams, result and error, each set by exactly one message type.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvent
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvents
import com.yandex.passport.internal.ui.PasswordChangeData
import com.yandex.passport.internal.ui.sloth.isUnknownHostError
import com.yandex.passport.internal.ui.sloth.webcard.WebCardViewModel.Action
import com.yandex.passport.internal.ui.sloth.webcard.WebCardViewModel.State
import com.yandex.passport.internal.ui.sloth.webcard.WebCardViewModel.Wish
import com.yandex.passport.sloth.BackEvent
import com.yandex.passport.sloth.CloseEvent
import com.yandex.passport.sloth.FinishEvent
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothExternalRedirectResult
import com.yandex.passport.sloth.SlothFailure
import com.yandex.passport.sloth.SlothOpenUrlResult
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothResultFormatter
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothUiWish
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The web card's store. At start it shows the card's page (the params given, or read from the given
 * extras); the page's commands resize the card and ask for the change of password (through the
 * card's [WebCardEvents]), and its results and actions end the card with a [WebCardResult].
 */
internal class WebCardStoreFactory @Inject constructor(
    private val storeFactory: StoreFactory,
    private val input: WebCardInput,
    private val webCardEvents: WebCardEvents,
) {

    /**
     * The store's labels are the view model's Action type, so publish here sends ChangePassword
     * and SetPopupSize to whoever reads the labels.
     */
    fun create(): Store<Wish, State, Action> = storeFactory.create<Wish, Start, Message, State, Action>(
        name = "WebCardStore",
        initialState = State(),
        bootstrapper = SimpleBootstrapper(Start),
        executorFactory = { Executor() },
        reducer = WebCardReducer,
    )

    /**
     * The only bootstrap action, sent once.
     */
    private object Start

    private sealed interface Message {
        data class ShowSloth(val params: SlothParams) : Message
        data class SetResult(val result: WebCardResult) : Message
        data class SetError(val error: Throwable) : Message
    }

    private object WebCardReducer : Reducer<State, Message> {
        override fun State.reduce(msg: Message): State = when (msg) {
            is Message.ShowSloth -> copy(slothParams = msg.params)
            is Message.SetResult -> copy(result = msg.result)
            is Message.SetError -> copy(error = msg.error)
        }
    }

    private inner class Executor : CoroutineExecutor<Wish, Start, State, Message, Action>() {

        /** The card's size as the page last set it (the screen starts with the same). */
        private var popup = WebCardDisplayProperties(20, 16, 16, 278, WebCardMode.Bottom)

        override fun executeAction(action: Start) {
            // Params come either straight from the input or from parsing its bundle. A parse
            // failure becomes the state's error instead of an exception.
            runCatching {
                when (input) {
                    is WebCardInput.ParamsInput -> input.slothParams
                    is WebCardInput.BundleInput -> SlothParams.fromBundle(input.extras)
                }
            }.fold(
                onSuccess = { dispatch(Message.ShowSloth(it)) },
                onFailure = { dispatch(Message.SetError(it)) },
            )
            // Collection starts after the params are handled and runs in the executor's scope
            // until the store is disposed.
            scope.launch { webCardEvents.events.collect(::handleEvent) }
        }

        private fun handleEvent(event: WebCardEvent) {
            // A BeginChangePassword whose result failed is shown as an error instead of being
            // published.
            when (event) {
                is WebCardEvent.ShowError -> dispatch(Message.SetError(event.throwable))
                is WebCardEvent.BeginChangePassword -> event.result.fold(
                    onSuccess = { publish(Action.ChangePassword(PasswordChangeData(it))) },
                    onFailure = { dispatch(Message.SetError(it)) },
                )
                is WebCardEvent.SetPopupSize -> {
                    // "fullscreen" resets to the WebCardDisplayProperties defaults and ignores any
                    // sizes sent. Other modes merge, with each null field keeping its previous
                    // value. Example: mode "top" with height 300 and everything else null changes
                    // only height to 300 and mode to Top. "center" maps to Fullscreen but keeps
                    // the sizes, and an unknown mode keeps the previous mode.
                    popup = if (event.mode == "fullscreen") {
                        WebCardDisplayProperties()
                    } else {
                        WebCardDisplayProperties(
                            cornerRadius = event.cornerRadius?.toInt() ?: popup.cornerRadius,
                            hMargins = event.horizontalMargins?.toInt() ?: popup.hMargins,
                            vMargins = event.verticalMargins?.toInt() ?: popup.vMargins,
                            height = event.height?.toInt() ?: popup.height,
                            mode = when (event.mode) {
                                "top" -> WebCardMode.Top
                                "bottom" -> WebCardMode.Bottom
                                "center" -> WebCardMode.Fullscreen
                                else -> popup.mode
                            },
                        )
                    }
                    // Published on every resize event, even if nothing changed, together with the
                    // event's animate flag.
                    publish(Action.SetPopupSize(popup, event.animate))
                }
            }
        }

        override fun executeIntent(intent: Wish) {
            when (intent) {
                is Wish.SlothResultWish -> handleResult(intent.result)
                is Wish.SlothExternalRequestWish -> when (val request = intent.request) {
                    // The page went idle: the card ends as the standalone page does (666).
                    SlothAuthAction.Idle -> finish(WebCardResult.Logout)
                    is SlothAuthAction.Relogin -> finish(WebCardResult.Relogin(request.uid))
                    // A lost connection leaves the card open (the page shows its own error).
                    is SlothAuthAction.Failed -> if (!request.throwable.isUnknownHostError()) {
                        // Any failure other than an unknown host ends the card with its exception.
                        finish(WebCardResult.FailedWithException(request.throwable))
                    }
                    else -> unsupported(request.toString())
                }
                is Wish.SlothExternalUiWish -> when (intent.externalWish) {
                    // The page's BACK and CANCEL end the card like its close and back events;
                    // FINISH_LOGIN does nothing here.
                    SlothUiWish.BACK, SlothUiWish.CANCEL -> finish(WebCardResult.Dismiss)
                    SlothUiWish.FINISH_LOGIN -> Unit
                }
            }
        }

        private fun handleResult(result: SlothResult) {
            when (result) {
                CloseEvent.instance, BackEvent.instance -> finish(WebCardResult.Dismiss)
                // Only FinishEvent counts as success. Failures, external redirects and open-url
                // results are mapped by the webResultFrom extensions. Anything else is only logged
                // and leaves the card open.
                FinishEvent.instance -> finish(WebCardResult.Success)
                is SlothFailure -> finish(result.webResultFromSlothFailure())
                is SlothExternalRedirectResult -> finish(result.webResultFromSlothExternalRedirect())
                is SlothOpenUrlResult -> finish(result.webResultFromSlothOpenUrl())
                else -> unsupported(SlothResultFormatter.format(result))
            }
        }

        /**
         * Ending means setting result in state; nothing here closes the screen, and a later result
         * overwrites an earlier one.
         */
        private fun finish(result: WebCardResult) = dispatch(Message.SetResult(result))

        private fun unsupported(what: String) {
            // The message text is built by the caller before this check, so formatting runs even
            // when logging is off.
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "$what is not supported at web card")
            }
        }
    }
}
