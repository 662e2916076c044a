/*
 * Coroutine body that suspends until the activity's runObserveSpeedState returns.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.CoroutineScope

suspend private fun CoroutineScope.runSpeedStateObserver(activity: Player2Activity) {
    activity.`runObserveSpeedState`()
}
