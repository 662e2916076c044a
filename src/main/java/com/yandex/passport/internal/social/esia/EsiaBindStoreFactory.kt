/*
 * Builds an MVI store that drives binding an account to ESIA through an external round trip and
 * back. createStore chooses a start signal, and on Init the executor resolves a social URL, turns
 * it into an authorization URL and publishes it in the UI state. View events are mapped to
 * messages, and the executor reads the current state and dispatches those messages to
 * EsiaBindReducer, which copies them into uiState. The isWaitingForEsiaCallback flag ties the
 * events together: OnDeeplink sets it, OnEsiaCallback clears it, and OnResume cancels the binding
 * only while it is still set.
 */
package com.yandex.passport.internal.social.esia

import android.net.Uri
import store.Reducer
import store.SimpleBootstrapper
import app.state3.StoreFactory
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.mvi.IntentProcessor
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.report.reporters.EsiaBindingParams
import com.yandex.passport.internal.report.reporters.EsiaBindingReporter
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Holds the injected dependencies only to hand them to a new executor for each store it creates.
 */
internal class EsiaBindStoreFactory @Inject constructor(
    private val storeFactory: StoreFactory,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val languageProvider: UiLanguage,
    private val socialismUrlProvider: SocialismUrlProvider,
    private val esiaBindingReporter: EsiaBindingReporter,
    private val esiaReturnUrlProvider: ReturnUrlProvider,
) {
    fun createStore(
        initialState: EsiaBindViewModel.InternalState,
        startWithInit: Boolean,
    ): EsiaBindStore {
        // With startWithInit false the bootstrapper still emits a signal, but NoOp makes
        // handleAction do nothing, so no authorization URL is requested and the given initial
        // state is left as is.
        val startSignal = if (startWithInit) {
            StartSignal.Init
        } else {
            StartSignal.NoOp
        }
        // createExecutor is passed as a lambda rather than an instance, so each store gets its own
        // executor. The reducer is a stateless object shared by all stores.
        return storeFactory.createStore(
            name = "EsiaBindStore",
            initialState = initialState,
            startSignals = SimpleBootstrapper(startSignal),
            createExecutor = { createExecutor() },
            reducer = EsiaBindReducer,
        )
    }

    private fun createExecutor(): EsiaBindExecutor = EsiaBindExecutor(
        getAuthorizationUrlUseCase = getAuthorizationUrlUseCase,
        languageProvider = languageProvider,
        socialismUrlProvider = socialismUrlProvider,
        esiaBindingReporter = esiaBindingReporter,
        esiaReturnUrlProvider = esiaReturnUrlProvider,
    )

    /**
     * Reads state through the inherited state property and changes it only by dispatching
     * EsiaBindMessage values. handleError turns a throwable into an Error message, which the
     * reducer stores in uiState.error.
     */
    private class EsiaBindExecutor(
        private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
        private val languageProvider: UiLanguage,
        private val socialismUrlProvider: SocialismUrlProvider,
        private val esiaBindingReporter: EsiaBindingReporter,
        private val esiaReturnUrlProvider: ReturnUrlProvider,
    ) : IntentProcessor<StartSignal, EsiaBindViewModel.Event, EsiaBindMessage>() {
        override suspend fun handleAction(action: StartSignal) {
            when (action) {
                is StartSignal.Init -> startBinding()
                is StartSignal.NoOp -> Unit
            }
        }

        // Every view event is forwarded unchanged to handleMessage.
        override suspend fun handleIntent(intent: EsiaBindViewModel.Event) {
            handleMessage(intent)
        }

        override suspend fun handleError(e: Throwable) {
            dispatch(EsiaBindMessage.Error(e))
        }

        private suspend fun handleMessage(msg: EsiaBindViewModel.Event) {
            when (msg) {
                is EsiaBindViewModel.Event.OnDeeplink -> setWaitingForEsiaCallback()
                is EsiaBindViewModel.Event.OnEsiaCallback -> handleEsiaCallback(msg.uri, msg.way)
                is EsiaBindViewModel.Event.OnResultCallback -> handleTaskResult(msg.uri)
                is EsiaBindViewModel.Event.OnResume -> handleResumeWithoutResult()
            }
        }

        // Requires state.properties to be set; otherwise checkNotNull throws IllegalStateException
        // before any URL is resolved.
        private suspend fun startBinding() {
            // The state is read once, so the properties and the app-to-app flag come from the same
            // snapshot.
            val state = state
            val properties = checkNotNull(state.properties) { "EsiaBindProperties is null." }
            val environment = properties.uid.environment
            val application = properties.application
            val consumer = properties.consumer
            val scope = properties.scope
            val theme = properties.actualTheme
            val resultUrl = esiaReturnUrlProvider.returnUrl
            val doNotPerformFrontEsiaExchange = state.uiState.isEsiaBindingAppToApp

            // The return url is only handed over when the flag is set
            val socialishUrl = socialismUrlProvider.resolveUrl(
                environment = environment,
                application = application,
                consumer = consumer,
                scope = scope,
                theme = theme,
                resultUrl = resultUrl.takeIf { doNotPerformFrontEsiaExchange }
            )
            // getOrThrow rethrows a failed result. In that case the start is not reported and
            // uiState.url stays unchanged.
            val authorizationUrl = getAuthorizationUrlUseCase.execute(
                params = GetAuthorizationUrlUseCase.Params(
                    uid = properties.uid,
                    language = languageProvider.language,
                    url = UrlUtils.parse(socialishUrl),
                )
            ).getOrThrow()

            // The start is reported only after an authorization URL has been obtained.
            esiaBindingReporter.reportStartResult(
                properties.uid,
                EsiaBindingParams(application, consumer, scope)
            )

            dispatch(EsiaBindMessage.AuthStartUrl(UrlUtils(authorizationUrl.urlString)))
        }

        private fun setWaitingForEsiaCallback() {
            dispatch(EsiaBindMessage.IsWaitingForEsiaCallback(true))
        }

        // Clears the waiting flag before anything else, so a later OnResume does not cancel a
        // binding whose callback has already arrived. There are three outcomes: code and state
        // present leads to a callback URL, an error parameter leads to EsiaError, and anything
        // else counts as a user cancel.
        private suspend fun handleEsiaCallback(uri: Uri?, way: EsiaBindingReporter.EsiaWay) {
            dispatch(EsiaBindMessage.IsWaitingForEsiaCallback(false))
            val state = state
            val properties = state.properties
            try {
                properties ?: throw IllegalStateException("EsiaBindProperties is null.")
                val uid = properties.uid
                checkNotNull(uid) { "EsiaBindProperties is null." }
                val environment = uid.environment
                // For example, "?code=abc&state=xyz" takes the success branch.
                // "?error=access_denied" with no code takes the failure branch. A null uri makes
                // every parameter null and ends as Canceled.
                val code = uri?.getQueryParameter("code")
                val esiaState = uri?.getQueryParameter("state")
                if (code == null || esiaState == null) {
                    val exception = uri?.getQueryParameter("error")
                    val errorDescription = uri?.getQueryParameter("error_description")
                        ?.replace("+", " ")
                    if (exception != null) {
                        esiaBindingReporter.reportFailed(
                            uid = uid,
                            error = exception,
                            errorDescription = errorDescription.orEmpty(),
                            way = way
                        )
                        dispatch(
                            EsiaBindMessage.EsiaError(
                                EsiaException(
                                    errorCode = exception,
                                    errorMessage = errorDescription
                                )
                            )
                        )
                    } else {
                        // If neither code/state nor error is present, the attempt is treated as a
                        // user cancellation rather than a failure.
                        esiaBindingReporter.reportCancelled(uid, way)
                        val result = EsiaBindViewModel.Result.Canceled
                        dispatch(EsiaBindMessage.OnBindingResult(result))
                    }
                } else {
                    esiaBindingReporter.reportStarted(uid, way)
                    val url = socialismUrlProvider.resolveCallbackUrl(
                        code = code,
                        state = esiaState,
                        environment = environment,
                        theme = properties.actualTheme
                    )
                    val callbackUrl = UrlUtils.parse(url)
                    // The callback URL reuses AuthStartUrl, so it replaces uiState.url the same
                    // way the initial authorization URL did.
                    dispatch(EsiaBindMessage.AuthStartUrl(callbackUrl))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // properties may be the null that caused the exception, so the uid passed to
                // reportThrowable can be null.
                val uid = properties?.uid
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(
                        level = LogLevel.ERROR,
                        tag = null,
                        message = "An error occurred while processing url from esia.",
                        throwable = e
                    )
                }
                esiaBindingReporter.reportThrowable(uid, e, way)
                // After logging and reporting, the exception is rethrown instead of being
                // swallowed here.
                throw e
            }
        }


        // The result is Success only when status is exactly "ok" and task_id is present. For
        // example, "?status=ok&task_id=42" gives Success("42"), while "?status=ok" without a
        // task_id, any other status, or a null uri gives Canceled. The waiting flag is not touched
        // here.
        private fun handleTaskResult(uri: Uri?) {
            val taskId = uri?.getQueryParameter("task_id")
            val resultStatus = uri?.getQueryParameter("status")
            val result = if (resultStatus == "ok" && taskId != null) {
                EsiaBindViewModel.Result.Success(taskId)
            } else {
                EsiaBindViewModel.Result.Canceled
            }

            dispatch(EsiaBindMessage.OnBindingResult(result))
        }

        // Cancels only while a deeplink has been opened and no ESIA callback has arrived yet. A
        // resume at any other time is ignored.
        private fun handleResumeWithoutResult() {
            val state = state
            val uiState = state.uiState
            val waitingForEsia = uiState.isWaitingForEsiaCallback
            if (waitingForEsia) {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(
                        level = LogLevel.DEBUG,
                        tag = null,
                        message = "The app resumed without esia results in callback",
                    )
                }
                dispatch(EsiaBindMessage.CancelBinding)
            }
        }
    }

    /**
     * Only Init triggers work. NoOp exists so the bootstrapper always has a signal to send.
     */
    private sealed interface StartSignal {
        data object Init : StartSignal
        data object NoOp : StartSignal
    }

    /**
     * These messages are the only way the executor changes state, and only EsiaBindReducer
     * interprets them.
     */
    private sealed interface EsiaBindMessage {
        data object CancelBinding : EsiaBindMessage
        data class Error(val throwable: Throwable?) : EsiaBindMessage
        data class AuthStartUrl(val url: UrlUtils) : EsiaBindMessage
        data class IsWaitingForEsiaCallback(val isWaitingForEsiaCallback: Boolean) : EsiaBindMessage
        data class EsiaError(val exception: EsiaException?) : EsiaBindMessage
        data class OnBindingResult(val result: EsiaBindViewModel.Result) : EsiaBindMessage
    }

    /**
     * Each branch only copies fields into uiState and has no side effects. Error and EsiaError
     * both write uiState.error, so the later message wins. CancelBinding sets the Canceled result
     * and clears the waiting flag in one step.
     */
    private object EsiaBindReducer : Reducer<EsiaBindViewModel.InternalState, EsiaBindMessage> {
        override fun EsiaBindViewModel.InternalState.reduce(msg: EsiaBindMessage): EsiaBindViewModel.InternalState {
            return when (msg) {
                is EsiaBindMessage.Error ->
                    copy(uiState = uiState.copy(error = msg.throwable))

                is EsiaBindMessage.AuthStartUrl ->
                    copy(uiState = uiState.copy(url = msg.url))

                is EsiaBindMessage.IsWaitingForEsiaCallback ->
                    copy(uiState = uiState.copy(isWaitingForEsiaCallback = msg.isWaitingForEsiaCallback))

                is EsiaBindMessage.EsiaError ->
                    copy(uiState = uiState.copy(error = msg.exception))

                is EsiaBindMessage.OnBindingResult ->
                    copy(uiState = uiState.copy(result = msg.result))

                is EsiaBindMessage.CancelBinding ->
                    copy(
                        uiState = uiState.copy(
                            result = EsiaBindViewModel.Result.Canceled,
                            isWaitingForEsiaCallback = false
                        )
                    )
            }
        }
    }
}
