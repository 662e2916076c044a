/*
 * Builds the MVIKotlin store behind the auth SDK web screen. Wishes from the screen go to an
 * executor, which turns them into result or error messages, and a reducer copies those into
 * SlothState. The store starts from an empty state with no bootstrapper and emits no labels. Each
 * executor gets the reporter and the selected uid, which it puts into restart and relogin results.
 * Events the flow does not handle leave state unchanged; they are reported and, with assertions
 * on, logged.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.LoggerAssertions
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.mvi.IntentProcessor
import com.yandex.passport.internal.report.reporters.WebAmReporter
import com.yandex.passport.internal.ui.sloth.isUnknownHostError
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothViewModel.SlothState
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothViewModel.SlothWish
import com.yandex.passport.sloth.CloseEvent
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothAuthSdkResult
import com.yandex.passport.sloth.SlothEmptyResult
import com.yandex.passport.sloth.SlothFailure
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothResultFormatter
import com.yandex.passport.sloth.ui.SlothUiWish
import javax.inject.Inject

internal class AuthSdkSlothStoreProvider @Inject constructor(
    private val storeFactory: StoreFactory,
    private val webAmReporter: WebAmReporter,
    private val selectedUid: Uid,
) {
    /**
     * The label type is Nothing, so everything the screen learns from this store comes through
     * state.
     */
    fun createStore(): Store<SlothWish, SlothState, Nothing> {
        return storeFactory.create(
            name = "AuthSdkSlothComposeStore",
            initialState = SlothState(),
            bootstrapper = null,
            executorFactory = { AuthSdkExecutor(webAmReporter, selectedUid) },
            reducer = AuthSdkReducer,
        )
    }

    private sealed interface AuthSdkMessage {
        data class SetResult(val result: AuthSdkResult) : AuthSdkMessage

        data class SetError(val error: Throwable) : AuthSdkMessage
    }

    /**
     * Each message overwrites only its own field. A later result or error replaces an earlier one,
     * and setting one leaves the other as it was.
     */
    private object AuthSdkReducer : Reducer<SlothState, AuthSdkMessage> {
        override fun SlothState.reduce(
            msg: AuthSdkMessage,
        ): SlothState {
            return when (msg) {
                is AuthSdkMessage.SetResult -> copy(result = msg.result)
                is AuthSdkMessage.SetError -> copy(error = msg.error)
            }
        }
    }

    private class AuthSdkExecutor(
        private val webAmReporter: WebAmReporter,
        private val selectedUid: Uid,
    ) : IntentProcessor<SlothWish, Nothing, AuthSdkMessage>() {
        override suspend fun handleIntent(intent: SlothWish) = processAction(intent)

        /**
         * Turns the throwable into an error message, so the compose screen switches to its error
         * screen.
         */
        override suspend fun handleError(error: Throwable) {
            dispatch(AuthSdkMessage.SetError(error))
        }

        /**
         * Each wish type maps to one handler. The handlers are not suspending and dispatch at most
         * one message each.
         */
        suspend fun processAction(wish: SlothWish) {
            when (wish) {
                is SlothWish.ExternalRequestWish -> handleUiEvent(wish.request)
                is SlothWish.ExternalUiWish -> handleUiWish(wish.externalWish)
                // CloseWish is what the error screen's exit sends, and it ends the flow as
                // Cancelled.
                SlothWish.CloseWish -> dispatch(AuthSdkMessage.SetResult(AuthSdkResult.Cancelled))
                is SlothWish.ResultWish -> handleAuthResult(wish.result)
            }
        }

        private fun handleUiEvent(action: SlothAuthAction) {
            when {
                // Idle and Relogin both carry the selected uid back to the caller. Idle is matched
                // by equality and Relogin by type.
                action == SlothAuthAction.Idle -> dispatch(AuthSdkMessage.SetResult(AuthSdkResult.Restart(selectedUid)))
                action is SlothAuthAction.Relogin -> dispatch(AuthSdkMessage.SetResult(AuthSdkResult.Relogin(selectedUid)))
                action is SlothAuthAction.Failed -> {
                    // Any failure other than an unknown host becomes an Error result that carries
                    // the same throwable.
                    when (action.throwable.isUnknownHostError()) {
                        false -> {
                            dispatch(AuthSdkMessage.SetResult(AuthSdkResult.Error(action.throwable)))
                        }

                        true -> {
                            // A lost connection is only logged.
                            if (PassportLogger.isEnabled) {
                                PassportLogger.log(LogLevel.DEBUG, null, "Internet connection is lost in Sloth.")
                            }
                        }
                    }
                }

                else -> {
                    // The action's toString is used as the reported event text.
                    webAmReporter.reportUnsupportedEvent(
                        action.toString(),
                        WebAmReporter.Companion.EventPlace.AUTH_SDK
                    )
                    if (LoggerAssertions.isEnabled) {
                        LoggerAssertions.log("$action is not supported at auth sdk sloth")
                    }
                }
            }
        }

        private fun handleUiWish(wish: SlothUiWish) {
            when (wish) {
                SlothUiWish.BACK, SlothUiWish.CANCEL -> dispatch(AuthSdkMessage.SetResult(AuthSdkResult.Cancelled))
                // FINISH_LOGIN leaves state unchanged; a Success result is only produced from a
                // ResultWish.
                SlothUiWish.FINISH_LOGIN -> Unit
            }
        }

        private fun handleAuthResult(
            result: SlothResult,
        ) {
            when {
                // A close from the web page ends as Cancelled, like BACK, CANCEL and CloseWish.
                result == CloseEvent.instance -> dispatch(AuthSdkMessage.SetResult(AuthSdkResult.Cancelled))
                result is SlothAuthSdkResult -> {
                    // The token, its type and its expiry pass unchanged into the Success result.
                    dispatch(
                        AuthSdkMessage.SetResult(
                            AuthSdkResult.Success(result.accessToken, result.tokenType, result.expiresIn)
                        )
                    )
                }

                // An empty result carries no cause, so a generic exception is shown on the error
                // screen instead of returning a result.
                result == SlothEmptyResult -> {
                    dispatch(
                        AuthSdkMessage.SetError(
                            Exception("Failed to process current auth.")
                        )
                    )
                }

                // Unlike the empty result, this failure is returned to the caller as an Error result
                // with its wrapped throwable.
                result is SlothFailure -> {
                    dispatch(
                        AuthSdkMessage.SetResult(
                            AuthSdkResult.Error(PassportHostProcessedException.fromErrors(result.errors))
                        )
                    )
                }

                else -> {
                    // The report uses the formatter's text for the result, while the assertion log
                    // uses the result's toString.
                    webAmReporter.reportUnsupportedEvent(
                        SlothResultFormatter.format(result),
                        WebAmReporter.Companion.EventPlace.AUTH_SDK
                    )
                    if (LoggerAssertions.isEnabled) {
                        LoggerAssertions.log("$result is not supported at auth sdk sloth")
                    }
                }
            }
        }
    }
}
