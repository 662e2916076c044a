/*
 * Waits five seconds, then hides the activity's chapter controls, and cancelling the coroutine
 * during the delay skips the hide.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend private fun CoroutineScope.delayThenHide(activity: Player2Activity) {
    delay(5000L)
    activity.`setChapterControlsVisibleFor`(false)
}
