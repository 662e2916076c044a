/*
 * Reports the chat list scroll frame rate under the event name "chatlist_scroll_framerate" by
 * passing that name and the injected activity, reporter, host name provider and connection timings
 * to FpsReporter, adding no logic of its own.
 */
package chatlist

import android.app.Activity
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings
import app.fps.FpsReporter
import app.alice.sdk.NamedService
import javax.inject.Inject

class ChatListScrollFramerate @Inject constructor(
    activity: Activity,
    analytics: AppMetricaReporter,
    hostNameProvider: NamedService,
    connectionStatusHolder: ConnectionTimings,
) : FpsReporter(
    "chatlist_scroll_framerate",
    activity,
    analytics,
    hostNameProvider,
    connectionStatusHolder
)
