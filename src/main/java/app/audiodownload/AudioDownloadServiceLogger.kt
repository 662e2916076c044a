/*
 * Sends analytics events for an audio download service's create, destroy and start-command
 * callbacks. Each event carries the caller's service type and the app process's lifecycle state,
 * read fresh at call time. The methods share no state and need no call order.
 */
package app.audiodownload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.lanvivan.analytics.AppAnalytics
import javax.inject.Inject

class AudioDownloadServiceLogger @Inject constructor() {
    /**
     * The `when` covers all five `Lifecycle.State` values, so it needs no `else` branch.
     */
    private fun stateName(state: Lifecycle.State): String = when (state) {
        Lifecycle.State.DESTROYED -> "destroyed"
        Lifecycle.State.INITIALIZED -> "initialized"
        Lifecycle.State.CREATED -> "created"
        Lifecycle.State.STARTED -> "started"
        Lifecycle.State.RESUMED -> "resumed"
    }

    private fun currentLifecycleState(): Lifecycle.State {
        // This is the state of the whole process, not of the service. For example, it is `RESUMED`
        // while an activity is in the foreground and `CREATED` after the app goes to the
        // background.
        return ProcessLifecycleOwner.get().lifecycle.currentState
    }

    fun logOnCreate(serviceType: String) {
        AppAnalytics.instance.trackEventWithMap(
            "service/audioDownload/onCreate",
            mapOf(
                "serviceType" to serviceType,
                "lifecycleState" to stateName(currentLifecycleState()),
            ),
        )
    }

    fun logOnDestroy(serviceType: String) {
        AppAnalytics.instance.trackEventWithMap(
            "service/audioDownload/onDestroy",
            mapOf(
                "serviceType" to serviceType,
                "lifecycleState" to stateName(currentLifecycleState()),
            ),
        )
    }

    /**
     * A null `action` is kept in the map as a null value rather than left out.
     */
    fun logOnStartCommand(
        serviceType: String,
        action: String?,
        foreground: Boolean,
        pending: Boolean,
        startId: Int,
    ) {
        AppAnalytics.instance.trackEventWithMap(
            "service/audioDownload/onStartCommand",
            mapOf(
                "serviceType" to serviceType,
                "lifecycleState" to stateName(currentLifecycleState()),
                "action" to action,
                "foreground" to foreground,
                "pending" to pending,
                "startId" to startId,
            ),
        )
    }
}
