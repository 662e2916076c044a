/*
 * Turns UI events from the web page into calls on the event bus and the reporter. handleEvent is
 * the only public entry; it switches on the event type and reads the authorized flag from the
 * common web properties for crashes and failed current auth. Each event ends in an idle auth
 * action, an empty result, or a Failure command, sometimes preceded by a fallback metric or an
 * error report.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothEmptyResult
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.data.SlothParams
import javax.inject.Inject

internal class SlothEventHandler @Inject constructor(
    private val reporter: SlothReporter,
    private val eventSender: SlothEventBus,
    private val params: SlothParams,
) {
    private suspend fun handleLoaded() {
        eventSender.emitAuth(SlothAuthAction.Idle)
    }

    /**
     * Unauthorized: report a crash fallback and end with an empty result. Authorized: send Failure
     * with showMessage true, as isAuthorized is true in that branch.
     */
    private suspend fun handleCrash(isAuthorized: Boolean) {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "onCrash $isAuthorized")
        }
        if (!isAuthorized) {
            reporter.reportEvent(SlothMetricaEvent.FallbackEvent("crash"))
            eventSender.emitResult(SlothEmptyResult)
        } else {
            eventSender.emitCommand(
                SlothCommand.Failure(ignoreBackToNativeFallback = true, showMessage = isAuthorized)
            )
        }
    }

    /**
     * True ends with an empty result; false sends Failure with showMessage false, since
     * runInNative is false in that branch.
     */
    private suspend fun handleFail(runInNative: Boolean) {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "onFail $runInNative")
        }
        if (runInNative) {
            eventSender.emitResult(SlothEmptyResult)
        } else {
            eventSender.emitCommand(
                SlothCommand.Failure(ignoreBackToNativeFallback = true, showMessage = runInNative)
            )
        }
    }

    private suspend fun handleFailedCurrentAuth(ignoreBackToNativeFallback: Boolean, showMessage: Boolean) {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "onFailedCurrentAuth $showMessage")
        }
        // The fallback metric is reported only when no message will be shown.
        if (!showMessage) {
            reporter.reportEvent(SlothMetricaEvent.FallbackEvent("webam"))
        }
        eventSender.emitCommand(
            SlothCommand.Failure(ignoreBackToNativeFallback = ignoreBackToNativeFallback, showMessage = showMessage)
        )
    }

    suspend fun handleEvent(event: UiEvent) {
        when (event) {
            UiEvent.LoadedEvent -> handleLoaded()
            UiEvent.CrashedEvent -> handleCrash(params.commonWebProperties.isAuthorized)
            is UiEvent.Fail -> handleFail(event.runInNative)
            is UiEvent.FailedCurrentAuth -> handleFailedCurrentAuth(params.commonWebProperties.isAuthorized, event.showMessage)
            is UiEvent.Error -> {
                // Load errors are reported with code and url, then handled like Fail(false): a
                // Failure command with no message.
                reporter.reportError(Throwable("errorCode=${event.code} url=${event.url}"))
                handleFail(false)
            }
        }
    }
}
