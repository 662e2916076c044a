/*
 * Specializes FpsReporter for timeline scrolling by passing the fixed string
 * "timeline_scroll_framerate" first and forwarding the activity, analytics reporter, named service
 * and connection timings unchanged.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings
import app.fps.FpsReporter
import app.alice.sdk.NamedService
import javax.inject.Inject

class TimelineScrollFramerateReporter @Inject constructor(
    activity: Activity,
    analytics: AppMetricaReporter,
    hostNameProvider: NamedService,
    connectionStatusHolder: ConnectionTimings
) : FpsReporter(
    "timeline_scroll_framerate",
    activity,
    analytics,
    hostNameProvider,
    connectionStatusHolder
)
