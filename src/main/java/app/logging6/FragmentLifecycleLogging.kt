/*
 * Adds one FragmentLifecycleObserver, built from the tag and the receiver logger, to the
 * activity's lifecycle.
 */
package app.logging6

import androidx.appcompat.app.AppCompatActivity
import logging2.PayLogger

fun PayLogger.attachFragmentLogger(
    activity: AppCompatActivity,
    tag: String,
    attachOnSubFragmentsLifecycle: Boolean
) {
    val lifecycleObserver = FragmentLifecycleObserver(tag, this)
    activity.lifecycle.addObserver(lifecycleObserver)

    if (attachOnSubFragmentsLifecycle) {
        // When enabled, the same observer instance is also added to each fragment that attaches to
        // the activity's manager.
        activity.supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            fragment.lifecycle.addObserver(lifecycleObserver)
        }
    }
}
