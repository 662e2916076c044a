/*
 * Reports lifecycle stages and launch details of an activity as SocialBrowserEvent analytics
 * events through the injected AnalyticsReporter. Every activity-based report carries the
 * activity's task id as text, which lets events from the same task be matched. Intent reports add
 * the raw flag value, and target-package reports add the chosen package. All methods go through
 * one private helper that packs string pairs into a map.
 */
package com.yandex.passport.internal.analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import javax.inject.Inject

class ActivityAnalyticsTracker @Inject constructor(private val tracker: AnalyticsReporter) {

    private companion object

    /**
     * The whole stack trace, not just the message, becomes the error parameter.
     */
    fun reportActivityNotFound(e: ActivityNotFoundException) {
        sendEvent(AnalyticsEvents.SocialBrowserEvent.activityNotFound(), "error" to Log.getStackTraceString(e))
    }

    /**
     * A null package name is sent as the literal text null, so the parameter is always present.
     */
    fun reportTargetPackage(activity: Activity, packageName: String?) = sendEvent(
        AnalyticsEvents.SocialBrowserEvent.targetPackage(),
        "target_package_name" to (packageName ?: "null"),
        "task_id" to activity.taskId.toString()
    )

    fun reportActivityCreated(activity: Activity) =
        sendEvent(AnalyticsEvents.SocialBrowserEvent.activityCreated(), "task_id" to activity.taskId.toString())

    fun reportActivityResumed(activity: Activity) =
        sendEvent(AnalyticsEvents.SocialBrowserEvent.activityResumed(), "task_id" to activity.taskId.toString())

    fun reportActivityPaused(activity: Activity) =
        sendEvent(AnalyticsEvents.SocialBrowserEvent.activityPaused(), "task_id" to activity.taskId.toString())

    fun reportActivityStopped(activity: Activity) = sendEvent(AnalyticsEvents.SocialBrowserEvent.activityStopped(), "task_id" to activity.taskId.toString())

    /**
     * Flags go out as the whole bit field in decimal and are not split into named flags.
     */
    fun reportActivityIntent(activity: Activity, intent: Intent) = sendEvent(
        AnalyticsEvents.SocialBrowserEvent.activityIntent(),
        "flags" to intent.flags.toString(),
        "task_id" to activity.taskId.toString()
    )

    fun reportActivityDestroyed(activity: Activity) =
        sendEvent(AnalyticsEvents.SocialBrowserEvent.activityDestroyed(), "task_id" to activity.taskId.toString())

    private fun sendEvent(event: AnalyticsEvents.AnalyticsEvent, vararg eventParameters: Pair<String, String>) {
        tracker.reportEvent(event, mutableMapOf(*eventParameters))
    }
}
