/*
 * Coroutine body that suspends until the activity's runObserveInfoDot returns.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.CoroutineScope

suspend private fun CoroutineScope.runInfoDotObserver(activity: Player2Activity) {
    activity.`runObserveInfoDot`()
}
