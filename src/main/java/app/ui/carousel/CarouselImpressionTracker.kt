/*
 * Reports analytics events once a carousel view has stayed on screen for an unbroken report delay.
 * Both entry points launch a coroutine in one shared main-thread scope that polls the detector:
 * awaitAndReport waits for the view to become visible, then times a visible stretch and restarts
 * whenever the view leaves early. If the coroutine is still active afterwards, trackCarousel
 * awaits user data and reports an item event, while trackVisibility finds the carousel slot in the
 * chat list adapter and hands it to the host's reporter. Closing the returned handle cancels the
 * pending work.
 */
package app.ui.carousel

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.isMostlyVisible
import com.yandex.messaging.internal.displayname.AvatarType
import com.yandex.messaging.internal.displayname.DisplayUserData
import com.yandex.messaging.ui.usercarousel.UserCarouselHost
import app.duration.Duration2
import app.factories.asCloseable
import subscription.Subscription2
import assertions.Assertions
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The detector is a constructor parameter so visibility checks can be replaced; the injected
 * constructor passes the companion's isViewOnScreen.
 */
class CarouselImpressionTracker internal constructor(
    private val analytics: AppMetricaReporter,
    private val viewOnScreenDetector: (View) -> Boolean,
) {
    /**
     * The Main dispatcher keeps the view checks on the UI thread, and SupervisorJob stops one
     * failed tracking coroutine from cancelling the others.
     */
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Looked up by reportStrategy. A host missing from this map triggers an assertion and produces
     * no report.
     */
    private val strategies =
        mapOf<UserCarouselHost, ContactsBlockReporter>(
            UserCarouselHost.ContactsChooser to ContactsBlockReporter.NoopBlockReporter(analytics),
            UserCarouselHost.Chatlist to ContactsBlockReporter.ChatlistShownReporter(analytics),
            UserCarouselHost.Search to ContactsBlockReporter.SourceShownReporter(analytics),
            UserCarouselHost.Sharing to ContactsBlockReporter.SourceShownReporter(analytics),
            UserCarouselHost.Meeting to ContactsBlockReporter.SourceShownReporter(analytics),
        )

    @Inject
    internal constructor(analytics: AppMetricaReporter) : this(analytics, Companion::isViewOnScreen)

    class CarouselJobHandle(
        private val job: Job,
        private val deferred: CompletableDeferred<DisplayUserData>,
    ) : Subscription2 {
        // Both are cancelled because the deferred's parent is the scope's Job, not the launched
        // job, so cancelling the job alone would leave the deferred active.
        override fun close() {
            if (job.isActive) {
                job.cancel()
            }

            if (deferred.isActive) {
                deferred.cancel()
            }
        }
    }

    internal fun trackCarousel(
        view: View,
        position: Int,
        guid: String,
        host: UserCarouselHost,
    ): CarouselJobHandle {
        // Parenting the deferred to the scope's Job means it is cancelled together with the scope.
        val avatarTypeDeferred = CompletableDeferred<DisplayUserData>(scope.coroutineContext[Job])

        val jobHandle =
            scope.launch {
                awaitAndReport(view, this)
                // awaitAndReport also returns when its scope is no longer active, so this check
                // keeps a cancelled tracker from reporting.
                if (isActive) {
                    // if the view was not tracked long enough - we won't even try to track its avatar
                    val avatarType = avatarTypeDeferred.await()

                    reportItemShown(guid, position, avatarType.avatarType, host)
                }
            }

        return CarouselJobHandle(jobHandle, avatarTypeDeferred)
    }

    internal fun trackVisibility(
        view: View,
        host: UserCarouselHost,
    ): Subscription2 {
        return scope
            .launch {
                awaitAndReport(view, this)
                if (isActive) {
                    // May be RecyclerView.NO_POSITION, which is still passed on to the reporter.
                    val position = findCarouselSlotPosition(view)
                    reportStrategy(position, host)
                }
            }.asCloseable()
    }

    // Returns once the view has stayed on screen for the whole report delay, or the scope is no longer active
    private suspend fun awaitAndReport(view: View, coroutineScope: CoroutineScope) {
        // Reports a failed assertion if the caller's coroutine is already inactive.
        Assertions.assertTrue({ coroutineScope.isActive }) { "Coroutine is not active" }
        while (true) {
            if (!isOnScreen(view)) {
                awaitVisible(view, coroutineScope.coroutineContext)
            }

            // true when the view left the screen before the report delay ran out
            val hasBeenVisible =
                coroutineScope
                    .async {
                        // Yields true if the inner loop ends before the timeout (the view left the
                        // screen or the coroutine stopped), and null, mapped to false, if the view
                        // stayed on screen for the whole report delay.
                        withTimeoutOrNull(reportDelay.millis) {
                            while (isActive && isOnScreen(view)) {
                                delay(pollDelay.millis)
                            }
                            true
                        } ?: false
                    }.await()

            // Leaving on false means the visible stretch was long enough; on true with an active
            // scope, the outer loop waits for the view to return and times a new stretch.
            if (!hasBeenVisible || !coroutineScope.isActive) {
                break
            }
        }
    }

    private suspend fun awaitVisible(
        view: View,
        context: CoroutineContext,
    ) {
        // Checks the caller's context so cancellation ends the wait between polls.
        while (context.isActive && !isOnScreen(view)) {
            delay(pollDelay.millis)
        }
    }

    private fun isOnScreen(view: View) = viewOnScreenDetector(view)

    private fun reportItemShown(
        guid: String,
        position: Int,
        type: AvatarType?,
        host: UserCarouselHost,
    ) {
        val eventParams =
            mapOf(
                "source" to host.hostName,
                "guid" to guid,
                "block position" to position,
                "icon" to type,
            )
        analytics.reportEvent("contacts block item shown", eventParams)
    }

    private fun reportStrategy(
        position: Int,
        host: UserCarouselHost,
    ) {
        val strategy = strategies[host]
        Assertions.assertTrue({ strategy != null }) { "Reporting strategy for $host is not supported" }
        strategy?.reportShown(position, host.hostName)
    }

    /**
     * Returns the first adapter index whose view type equals the carousel slot id, for example 1
     * for view types [other, slot, other].
     */
    private fun findCarouselSlotPosition(view: View): Int {
        val adapter = findChatListAdapter(view) ?: return RecyclerView.NO_POSITION
        for (i in 0 until adapter.itemCount) {
            val viewType = adapter.getItemViewType(i)
            if (viewType == R.id.user_carousel_slot) {
                return i
            }
        }

        return RecyclerView.NO_POSITION
    }

    private fun findChatListAdapter(view: View): RecyclerView.Adapter<*>? {
        // The safe cast yields null when the context is not an Activity, so the slot search
        // returns NO_POSITION.
        val activity = view.context as? Activity
        return activity?.findViewById<RecyclerView>(R.id.chat_list_recycler_view)?.adapter
    }

    companion object {
        const val BLOCK_SIZE = 8

        private val pollDelay = Duration2.fromMillis(Duration2.fromParts(seconds = 50))
        private val reportDelay = Duration2.fromMillis(Duration2.fromParts(minutes = 2))

        /**
         * Passes a threshold of 0.5 to isMostlyVisible.
         */
        private fun isViewOnScreen(view: View) = view.isMostlyVisible(.5F)
    }
}
