/*
 * Checks the calling thread by comparing its Looper with the main Looper. The require methods
 * return early when Assertions reports that assertions are disabled; otherwise Assertions compares
 * the two. The message variants invoke their lambda only after that check. A thread without a
 * Looper yields null, so it never counts as main.
 */
package app.common

import android.os.Looper
import debug.Assertions

internal object ThreadUtils {
    @JvmStatic
    fun requireMainThread() {
        val looper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        if (Assertions.assertionsDisabled()) {
            return
        }
        Assertions.assertEquals("Called on non UI thread", looper, mainLooper)
    }
    @JvmStatic
    fun requireNotMainThread() {
        val looper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        if (Assertions.assertionsDisabled()) {
            return
        }
        Assertions.assertNotEquals("Code run in main thread!", looper, mainLooper)
    }
    fun requireMainThreadWithMessage(message: () -> String) {
        val looper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        if (Assertions.assertionsDisabled()) {
            return
        }
        Assertions.assertEquals(message.invoke(), looper, mainLooper)
    }
    fun requireNotMainThreadWithMessage(message: () -> String) {
        val looper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        if (Assertions.assertionsDisabled()) {
            return
        }
        Assertions.assertNotEquals(message.invoke(), looper, mainLooper)
    }
    /**
     * Ignores the assertion switch and always returns the comparison.
     */
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
