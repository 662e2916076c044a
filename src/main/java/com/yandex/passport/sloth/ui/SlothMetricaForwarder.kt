/*
 * Forwards metrics events to the PresenterDeps set through setInteractor; until one is set, or
 * after null is set, events are dropped and only an error is logged when logging is enabled.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.sloth.SlothMetricaEvent
import javax.inject.Inject

class SlothMetricaForwarder @Inject constructor() {
    /**
     * Null until setInteractor supplies one; read afresh on each report call.
     */
    private var interactor: PresenterDeps? = null

    internal fun reportEvent(event: SlothMetricaEvent) {
        interactor?.reportEvent(event) ?: run {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "interactor is not ready")
            }
        }
    }

    fun reportEventWithParams(identifier: String, params: Map<String, Any?>) {
        interactor?.reportEventWithParams(identifier, params) ?: run {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "interactor is not ready")
            }
        }
    }

    fun setInteractor(interactor: PresenterDeps?) {
        this.interactor = interactor
    }
}
