/*
 * Reports the frame rate while the thread list scrolls, by passing this screen's event name and
 * its activity, analytics, host name and connection dependencies to FpsReporter.
 */
package com.yandex.messaging.ui.threadlist

import android.app.Activity
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings
import app.fps.FpsReporter
import app.alice.sdk.NamedService
import javax.inject.Inject

internal class ThreadListScrollFrameRateReporter @Inject constructor(
    activity: Activity,
    analytics: AppMetricaReporter,
    hostNameProvider: NamedService,
    connectionStatusHolder: ConnectionTimings
) : FpsReporter(
    eventName = "threadlist_scroll_framerate",
    context = activity,
    analytics = analytics,
    hostNameProvider = hostNameProvider,
    connectionStatusHolder = connectionStatusHolder
)
