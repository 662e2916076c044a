package com.yandex.messaging.analytics

import android.content.Context
import android.view.View
import com.yandex.messaging.AppMetricaReporter

/**
 * Reports taps on a screen's views: the tap goes to the nearest view, from the tapped one up to
 * the screen's root, that [ViewShownLogger] named, with the id of its current showing.
 */
class AnalyticsStore(context: Context, private val reporter: AppMetricaReporter) {

    /** The listener to feed the screen root's touch events to. */
    fun createEventProcessor(root: View): TouchEventListener =
        TapGestureListener(root) { tapped -> reportTap(tapped, root) }

    private fun reportTap(tapped: View, root: View) {
        var view: View? = tapped
        while (view != null) {
            val name = ViewAnalyticsName.get(view)
            if (name != null) {
                val state = ViewTrackingState.getOrCreate(view)
                reporter.logEventWithThreeParams(
                    EVENT_VIEW_TAPPED,
                    "name", name.value,
                    "extra", name.escapedValue,
                    "view_id", if (state.hasCurrentId()) state.currentId else null,
                )
                return
            }
            // Taps on views no named view holds are not reported.
            if (view === root) return
            view = view.parent as? View
        }
    }

    private companion object {
        const val EVENT_VIEW_TAPPED = "view tapped"
    }
}
