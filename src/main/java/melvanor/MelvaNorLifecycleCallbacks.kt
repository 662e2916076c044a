/*
 * Keeps one object, built by passportApi, for each live ComponentActivity and invokes it on every
 * resume, while also reporting statuses from passportApi to analytics. register() installs these
 * callbacks on the Application and starts the status subscription. onActivityCreated() builds the
 * per-activity object, onActivityResumed() invokes it in the activity's lifecycleScope, and
 * onActivityDestroyed() drops it.
 */
package melvanor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.yandex.passport.api.PassportVpnStatus
import com.yandex.passport.api.d_2
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MelvaNorLifecycleCallbacks @Inject constructor(
    private val passportApiLazy: Lazy<d_2>,
) : LifecycleCallbacks() {

    private val passportUiApis = ActivityMap()
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and
     * Dispatchers.Default runs the collection off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Resolved on first use, so the injected Lazy is not fetched until register() or an activity
     * callback needs it.
     */
    private val passportApi by lazy {
        passportApiLazy.get()
    }

    /**
     * The when must cover every PassportVpnStatus value; each status emitted maps to a fixed event
     * name and is sent with no parameters.
     */
    private fun subscribeToVpnStatus() {
        passportApi
            .h()
            .onEach { status ->
                val eventName = when (status) {
                    PassportVpnStatus.Allowed -> "melvaNor/status/allowed"
                    PassportVpnStatus.Blocked -> "melvaNor/status/blocked"
                }
                AppAnalytics.trackEventWithMap(eventName, emptyMap())
            }
            .launchIn(scope)
    }

    fun register(context: Context) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
        subscribeToVpnStatus()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The containment check keeps a repeated onActivityCreated for the same activity from
        // replacing its existing object.
        if (activity is ComponentActivity && activity !in passportUiApis) {
            // Built from the activity and its lifecycleScope, and kept until onActivityDestroyed()
            // removes it.
            val api = passportApi.j(activity, activity.lifecycleScope)
            Logger.d(LOG_TAG) { "Passport ui api has been initialized for activity: $activity" }
            passportUiApis[activity] = api
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removing the entry releases the map's reference to the destroyed activity.
        passportUiApis.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is ComponentActivity) {
            passportUiApis[activity]?.let {
                // Runs on each resume in the activity's lifecycleScope, so the call is cancelled
                // along with that scope.
                activity.lifecycleScope.launch {
                    runCatching {
                        Logger.d(LOG_TAG) { "showVpnBlockerIfNeeded for activity: $activity" }
                        it.a()
                    }.onFailure { error ->
                        if (error is CancellationException) {
                            throw error
                        }
                        Logger.log(Logger.Priority.ERROR, "error/melvaNor/show", null, error)
                    }
                }
            }
        }
    }

    private companion object {
        const val LOG_TAG = "MelvaNor"
    }
}
