/*
 * Runs work on the given looper's thread, directly when already on it, and reports main-thread
 * status against the main looper even when another looper was passed.
 */
package app.ui.util

import android.os.Handler
import android.os.Looper

open class MainThreadExecutor(
    looper: Looper = Looper.getMainLooper()
) : ChatScopeBridge {

    private val handler: Handler = Handler(looper)

    private val executor: DefaultHandlerExecutor = DefaultHandlerExecutor(handler)

    override fun execute(r: Runnable) {
        executor.execute(r)
    }

    override fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    override fun getHandler(): Handler {
        return handler
    }

    override fun post(r: Runnable): Boolean {
        return executor.post(r = r)
    }
}
