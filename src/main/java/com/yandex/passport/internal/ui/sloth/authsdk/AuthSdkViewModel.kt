/*
 * Builds a sloth session from the process-wide components, starts it, and relays its event and
 * error flows into two replaying shared flows, while turning some UI commands into entries in a
 * report buffer. runSession must run before anything reads session. The relaying coroutines are
 * children of the caller's job. consumeReports hands the buffer to a reporter and then flushes it,
 * and clearReports empties it.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.report.ReportBuffer
import com.yandex.passport.internal.ui.bouncer.WebViewEvents
import com.yandex.passport.sloth.DaggerSlothComponent
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.SlothUiEventHandler
import com.yandex.passport.sloth.data.SlothParams
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AuthSdkViewModel : ViewModel(), CoroutineScope {
    /**
     * Set only by runSession; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var session: SlothSession

    private val reportBuffer = ReportBuffer()

    /**
     * replay = 1 lets a collector that subscribes late still receive the most recent action.
     */
    val commandRequests = MutableSharedFlow<SlothAuthAction>(replay = 1)
    val results = MutableSharedFlow<SlothResult>(replay = 1)

    /**
     * Ties launch on this object to viewModelScope, so such coroutines are cancelled when the view
     * model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    fun clearReports() {
        reportBuffer.clear()
    }

    suspend fun runSession(params: SlothParams): SlothUiEventHandler {
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        session = DaggerSlothComponent
            .builder()
            .params(params)
            .performConfiguration(component.slothStandalonePerformConfiguration.configuration())
            .dependencies(component.slothDependenciesFactory.create())
            .build()
            .session()

        // The session starts with the caller's context.
        session.startWithContext(currentCoroutineContext())

        // The session flows are collected in the caller's coroutine context, not in the view model scope.
        val commandRequestFlow = session.observeEvents()
        // launch returns at once, so runSession does not wait on these collectors; being children
        // of the caller's job, they are cancelled with it.
        CoroutineScope(currentCoroutineContext()).launch {
            commandRequestFlow.collect { commandRequest ->
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $commandRequest")
                }
                commandRequests.emit(commandRequest)
            }
        }

        val resultFlow = session.observeErrors()
        CoroutineScope(currentCoroutineContext()).launch {
            resultFlow.collect { result ->
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "New sloth result: $result")
                }
                results.emit(result)
            }
        }

        val commandFlow = session.uiEventHandler.flow()
        CoroutineScope(currentCoroutineContext()).launch {
            // Only Ready and SendPerfMetric produce reports; every other command is ignored here.
            commandFlow.collect { command ->
                when (command) {
                    is SlothCommand.Ready -> reportBuffer.report("native.show_webview")
                    is SlothCommand.SendPerfMetric -> reportBuffer.report(WebViewEvents.webviewEvent(command.event))
                    else -> {}
                }
            }
        }

        return session.uiEventHandler
    }

    fun consumeReports(reporter: (reportBuffer: ReportBuffer) -> Unit) {
        // flush still runs when there is nothing to report.
        if (reportBuffer.hasReports()) reporter(reportBuffer)
        reportBuffer.flush()
    }
}
