/*
 * Helpers that compare the current thread with the main looper's thread id.
 */
package app.ralmemex

import android.os.Looper
import app.assertion.AssertLogger

internal object ThreadUtils {
    @JvmStatic
    fun currentThreadName(): String {
        return Thread.currentThread().toString()
    }

    @JvmStatic
    fun mainThreadId(): ThreadId? {
        return try {
            ThreadId(Looper.getMainLooper().thread.id)
        } catch (e: Throwable) {
            AssertLogger.log("Unable to determine Main thread id: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun isMainThread(mainThreadId: ThreadId): Boolean {
        return mainThreadId.threadId == Thread.currentThread().id
    }
}
