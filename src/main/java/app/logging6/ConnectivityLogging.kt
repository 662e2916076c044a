/*
 * Ties a ConnectivityLogger to an activity's lifecycle, with the receiver PayLogger and the
 * activity as context, so network logging starts in onCreate and stops in onDestroy.
 */
package app.logging6

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging2.PayLogger

fun PayLogger.attachConnectivityLogger(
    activity: AppCompatActivity,
    tag: String
) {
    val connectivityLogger = ConnectivityLogger(tag, this, context = activity)
    activity.lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                connectivityLogger.registerCallback()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Unregisters before the superclass call, so nothing is left registered once the
                // activity is destroyed.
                connectivityLogger.unregisterCallback()
                super.onDestroy(owner)
            }
        }
    )
}
