/*
 * Coroutine body that suspends until the activity's runObserveFastForwardSeconds returns.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.CoroutineScope

suspend private fun CoroutineScope.runFastForwardObserver(activity: Player2Activity) {
    activity.`runObserveFastForwardSeconds`()
}
