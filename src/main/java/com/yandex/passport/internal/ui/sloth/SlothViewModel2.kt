/*
 * Runs a sloth session and fans its streams out: session events go to commandRequests, session
 * errors go to results, and selected UI events are stored in a report buffer. startSession must
 * finish before anything touches the session, because it is lateinit. The collectors are launched
 * in the caller's coroutine context, so they are children of the caller's job and are cancelled
 * with it. Buffered reports leave only through drainReports, or are dropped by clearReports.
 */
package com.yandex.passport.internal.ui.sloth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.report.ReportBuffer
import com.yandex.passport.internal.ui.bouncer.WebViewEvents
import com.yandex.passport.sloth.DaggerSlothComponent
import com.yandex.passport.sloth.PerformListener
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class SlothViewModel2 : ViewModel(), CoroutineScope {

    /**
     * Coroutines launched on this scope use viewModelScope's context, so they are cancelled when
     * the view model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    private val pendingReports = ReportBuffer()

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent command
     * request or result.
     */
    val commandRequests = MutableSharedFlow<SlothAuthAction>(replay = 1)
    val results = MutableSharedFlow<SlothResult>(replay = 1)

    private lateinit var session: SlothSession

    suspend fun startSession(params: SlothParams): PerformListener {
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        // Each call builds a fresh Dagger component and replaces the session. Collectors started
        // by earlier calls keep reading the old session's flows.
        session = DaggerSlothComponent.builder()
            .params(params)
            .performConfiguration(component.slothStandalonePerformConfiguration.binders)
            .dependencies(component.slothDependenciesFactory.createDependencies())
            .build()
            .session

        // The session and all three collectors run under the caller's job and dispatcher, not
        // under viewModelScope.
        val coroutineContext = currentCoroutineContext()
        session.startWithContext(coroutineContext)
        session.observeEvents()
            .also {
                CoroutineScope(coroutineContext).launch {
                    it.collect { commandRequest ->
                        if (PassportLogger.isEnabled)
                            PassportLogger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $commandRequest")
                        commandRequests.emit(commandRequest)
                    }
                }
            }

        session.observeErrors()
            .also {
                CoroutineScope(coroutineContext).launch {
                    it.collect { result ->
                        if (PassportLogger.isEnabled) {
                            PassportLogger.log(LogLevel.DEBUG, null, "New sloth result: $result")
                        }
                        results.emit(result)
                    }
                }
            }

        session.uiEventHandler.observeUiEvents().also {
            CoroutineScope(coroutineContext).launch {
                it.collect { command ->
                    if (command is SlothCommand.Ready) {
                        pendingReports.report("native.show_webview")
                    }
                    if (command is SlothCommand.SendPerfMetric) {
                        pendingReports.report(WebViewEvents.webviewEvent(command.event))
                    }
                }
            }
        }

        // The session's UI event handler is returned as the PerformListener for the caller to use.
        return session.uiEventHandler
    }

    /**
     * The reporter is called only when reports are pending, but release runs either way, so the
     * buffer is released after every drain.
     */
    fun drainReports(reporter: (ReportBuffer) -> Unit) {
        if (pendingReports.hasReports()) {
            reporter(pendingReports)
        }
        pendingReports.release()
    }

    /**
     * Drops pending reports without passing them to any reporter.
     */
    fun clearReports() {
        pendingReports.clear()
    }
}
