/*
 * Carries the sloth flow's commands, auth actions, results and visited URLs as four hot shared
 * flows. Each item is logged through the reporter before it is emitted. Callers push items with
 * the emit methods, and subscribers read the read-only Flow views.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.UrlUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

internal class SlothEventBus @Inject constructor(private val reporter: SlothReporter) {

    /**
     * With a replay of one, a collector that subscribes late still gets the latest command at
     * once, and each of the four flows keeps only its last value.
     */
    private val _commandFlow: MutableSharedFlow<SlothCommand> = MutableSharedFlow(replay = 1)
    val commandFlow: Flow<SlothCommand> get() = _commandFlow

    private val _authFlow: MutableSharedFlow<SlothAuthAction> = MutableSharedFlow(replay = 1)
    val authFlow: Flow<SlothAuthAction> get() = _authFlow

    private val _resultFlow: MutableSharedFlow<SlothResult> = MutableSharedFlow(replay = 1)
    val resultFlow: Flow<SlothResult> get() = _resultFlow

    private val _urlFlow: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)
    val urlFlow: Flow<String> get() = _urlFlow

    private fun reportCommand(command: SlothCommand) {
        // A null description, as for SendPerfMetric, means nothing is reported, but the command is
        // still emitted.
        SlothCommand.CommandDescriber.describe(SlothCommand.ShowDebugUi, command)?.let { report(it) }
    }

    private fun reportAuth(auth: SlothAuthAction) {
        report(auth.toString())
    }

    private fun reportResult(result: SlothResult) {
        report(SlothResultFormatter.format(result))
    }

    private fun report(str: String) {
        reporter.reportEvent(SlothMetricaEvent.EventSenderEvent(str))
    }

    /**
     * The raw URL is reported, while subscribers receive the normalized form.
     */
    suspend fun emitUrl(url: String) {
        reporter.reportEvent(SlothMetricaEvent.NavigateUrlEvent(url = url))
        _urlFlow.emit(UrlUtils.normalizeUrl(url))
    }

    suspend fun emitCommand(command: SlothCommand) {
        reportCommand(command)
        _commandFlow.emit(command)
    }

    suspend fun emitAuth(auth: SlothAuthAction) {
        reportAuth(auth)
        _authFlow.emit(auth)
    }

    suspend fun emitResult(result: SlothResult) {
        reportResult(result)
        _resultFlow.emit(result)
    }
}
