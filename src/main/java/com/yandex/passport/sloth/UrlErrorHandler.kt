/*
 * Maps an error URL to a UrlAction. Wrong-way errors finish the flow with a failure result, errors
 * already shown to the user cancel, and all others show the error and close.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.url.UrlAction
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class UrlErrorHandler @Inject constructor(
    private val reporter: SlothReporter,
    private val eventSender: SlothEventBus,
    private val coroutineScope: CoroutineScopeHolder,
) {
    fun handleUrl(url: String): UrlAction {
        // The errors query parameter takes priority, and the error parameter is read only when it
        // is missing.
        val errorCode = UrlUtils.getQueryParam(url, "errors") ?: UrlUtils.getParam(url, "error")
        reporter.reportEvent(SlothMetricaEvent.ErrorEvent(errorCode ?: "N/A"))
        val errors = errorCode?.let { SlothError.parseList(it) } ?: emptyList()
        if (errors.any { it.isWrongWay }) {
            // The failure is emitted in a new coroutine, so Finished is returned before the result
            // reaches subscribers.
            coroutineScope.launch {
                eventSender.emitResult(SlothFailure(errors))
            }
            return UrlAction.Finished
        }
        if (UrlUtils.hasFlag(url, "errorShownToUser", false)) {
            return UrlAction.Cancelled
        }
        return UrlAction.ShowErrorAndClose(errorCode)
    }
}
