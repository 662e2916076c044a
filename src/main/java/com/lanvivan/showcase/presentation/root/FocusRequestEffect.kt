/*
 * Turns lifecycle events into showcase analytics: resume reports entering the showcase, pause
 * reports leaving it, and every other event is ignored without side effects.
 */
package com.lanvivan.showcase.presentation.root

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector
import analytics.RootShowcaseAnalyticsHelper
import util.doNothing

internal class FocusRequestEffect(private val callbacks: RootShowcaseAnalyticsHelper) : FlowCollector<Lifecycle.Event> {

    override suspend fun emit(value: Lifecycle.Event) {
        when (value) {
            Lifecycle.Event.ON_RESUME -> callbacks.onEnterShowcase()
            Lifecycle.Event.ON_PAUSE -> callbacks.onExitShowcase()
            else -> doNothing()
        }
    }
}
