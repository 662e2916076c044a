/*
 * Activity lifecycle callback singleton that counts live and started activities and forwards start
 * transitions to AppLifecycleManager.INSTANCE. Creating the object calls onColdStart2 once. The
 * first created activity (count 0 to 1) calls onWarmStart2, and the first started one calls
 * onHotStart2. Resume, pause and save-state callbacks call onLifecycleEvent. The object only
 * receives these callbacks once it is registered with the Application.
 */
package app.lifecycle3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util6.onLifecycleEvent
import com.lanvivan.common.logger.Logger

object AppLifecycleManager2 : Application.ActivityLifecycleCallbacks {
    val instance: AppLifecycleManager2 get() = this

    /**
     * Started minus stopped activities. For example, A starts (1, hot start), B starts (2), both
     * stop (0), then A starts again (1, hot start fires again).
     */
    private var startedCount = 0
    var createdCount = 0
        private set

    init {
        // Runs once, on first access to the object.
        AppLifecycleManager.INSTANCE.onColdStart2()
    }

    override fun onActivityStarted(activity: Activity) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.level) {
            Logger.log(priority, "AppLifecycleManager", "onActivityStarted $activity", null)
        }
        if (++startedCount == 1) {
            AppLifecycleManager.INSTANCE.onHotStart2()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.level) {
            Logger.log(priority, "AppLifecycleManager", "onActivityCreated $activity", null)
        }
        // Counts created minus destroyed activities. The warm start fires again whenever the count
        // climbs back from 0 to 1.
        if (++createdCount == 1) {
            AppLifecycleManager.INSTANCE.onWarmStart2()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.level) {
            Logger.log(priority, "AppLifecycleManager", "onActivityResumed $activity", null)
        }
        onLifecycleEvent()
    }

    override fun onActivityDestroyed(activity: Activity) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.level) {
            Logger.log(priority, "AppLifecycleManager", "onActivityDestroyed $activity", null)
        }
        createdCount--
    }

    override fun onActivityPaused(activity: Activity) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.level) {
            Logger.log(priority, "AppLifecycleManager", "onActivityPaused $activity", null)
        }
        onLifecycleEvent()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        onLifecycleEvent()
    }
}
