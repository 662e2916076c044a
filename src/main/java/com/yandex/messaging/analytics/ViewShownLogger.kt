package com.yandex.messaging.analytics

import android.view.View
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import javax.inject.Inject

/**
 * Reports that a screen's view is shown. The view is tagged with its analytics name; each time it
 * is attached to a window it gets a fresh tracking id, reported with the name and the extra value.
 */
class ViewShownLogger @Inject constructor(private val reporter: AppMetricaReporter) {

    @JvmOverloads
    fun logShown(view: View, name: String, extra: String? = null) {
        ViewAnalyticsName.set(view, ViewAnalyticsName(name, extra))
        (view.getTag(R.id.messaging_analytics_view_logger) as? View.OnAttachStateChangeListener)
            ?.let(view::removeOnAttachStateChangeListener)
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = report(v)

            override fun onViewDetachedFromWindow(v: View) {
                val state = ViewTrackingState.getOrCreate(v)
                if (state.hasCurrentId()) state.consumeCurrentId()
            }
        }
        view.setTag(R.id.messaging_analytics_view_logger, listener)
        view.addOnAttachStateChangeListener(listener)
        if (view.isAttachedToWindow) report(view)
    }

    private fun report(view: View) {
        val name = ViewAnalyticsName.get(view) ?: return
        val id = ViewTrackingState.getOrCreate(view).ensureId()
        reporter.logEventWithThreeParams(
            EVENT_VIEW_SHOWN,
            "name", name.getValue(),
            "extra", name.getEscapedValue(),
            "view_id", id,
        )
    }

    private companion object {
        const val EVENT_VIEW_SHOWN = "view shown"
    }
}
