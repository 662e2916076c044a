/*
 * Passes sloth metrics on to EventReporter2, but only while the sloth reporting feature flag is
 * on. The flag is read again on every call. Errors become a "show_unknown_error" event. Sloth
 * events are reported under an id built from their event id. Free-form parameters are turned into
 * strings before they are sent.
 */
package com.yandex.passport.internal.sloth

import android.util.Log
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.dependencies.MetricaReporter
import java.io.IOException
import javax.inject.Inject

internal class SlothMetricaReporter @Inject constructor(
    private val reporter: EventReporter2,
    private val reportingFeature: FeatureFlags,
) : MetricaReporter {

    private val isReportingEnabled: Boolean
        get() = reportingFeature.isSlothReportingEnabled()

    override fun reportError(throwable: Throwable) {
        if (!isReportingEnabled) return
        val params = mutableMapOf<String, String>()
        // An IOException sends only its message, while any other throwable also sends its full
        // stack trace under "error".
        if (throwable !is IOException) {
            params["error"] = Log.getStackTraceString(throwable)
        }
        // A null message becomes "", so the "message" key is always present.
        params["message"] = throwable.message.orEmpty()
        reporter.reportEvent("show_unknown_error", params)
    }

    override fun reportEvent(event: SlothMetricaEvent) {
        if (!isReportingEnabled) return

        // For example, an eventId of abc gives "sloth.reportWebAmEvent.abc".
        val identifier = "sloth.reportWebAmEvent.${event.event.eventId}"
        reporter.reportEvent(identifier, event.params)
    }

    override fun reportEventWithParams(identifier: String, params: Map<Any?, Any?>) {
        if (!isReportingEnabled) return
        // String templates turn null keys or values into "null". When two keys give the same
        // string, associate keeps the later entry.
        reporter.reportEvent(identifier, params.entries.associate { "${it.key}" to "${it.value}" })
    }

    private companion object
}
