/*
 * Reacts to each emitted Boolean: true calls notifyScrollIdle, false calls scheduleIdleTimer.
 */
package com.lanvivan.core.ui.compose.utils.onyx

import com.lanvivan.core.ui.utils.notifyScrollIdle
import com.lanvivan.core.ui.utils.scheduleIdleTimer

import kotlinx.coroutines.flow.FlowCollector

internal object OnyxThemeCollector : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            notifyScrollIdle()
        } else {
            scheduleIdleTimer()
        }
    }
}
