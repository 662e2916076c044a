package com.lanvivan.run

import android.os.SystemClock
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * AndroidUiDispatcher.Main is one for all tests of the sandbox: a test before this one that ended with a dispatch
 * pending (its callback dropped when Robolectric reset the main looper) leaves it queueing for ever. The Compose screen
 * tests run it in their @Before.
 */
object ComposeDispatch {

    fun runLeftPending() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        val callback = dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
        // The earlier tests' screens are gone: their waiting frames are dropped, not run (an endless animation among
        // them would keep this test's idling from ending).
        (dispatcher.javaClass.getDeclaredField("toRunOnFrame").apply { isAccessible = true }.get(dispatcher) as MutableList<*>).clear()
        (callback as Choreographer.FrameCallback).doFrame(SystemClock.uptimeMillis() * 1_000_000)
    }
}
