package app.ui.util

import android.os.Handler
import android.os.Looper

object MainExecutors {

    /**
     * Created when the object is first used, always bound to the main looper.
     */
    private var mainExecutor: ChatScopeBridge = createMainExecutor()

    /**
     * Creates a new instance of a main thread facilitator.
     */
    private fun createMainExecutor(): ChatScopeBridge {
        val looper = Looper.getMainLooper()
        return MainThreadExecutor(looper = looper)
    }

    /**
     * This will always execute something on the main thread.
     */
    @JvmStatic
    fun execute(runnable: Runnable) {
        // Runs inline when called on the main thread, otherwise posted there.
        mainExecutor.execute(runnable)
    }

    /**
     * When possible, use [execute] as it executes things immediately when possible.
     */
    @JvmStatic
    fun getHandler(): Handler {
        // Handler is created as part of mainExecutor.
        return mainExecutor.getHandler()
    }

    @JvmStatic
    fun getExecutor(): ChatScopeBridge {
        return mainExecutor
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        // True only when the calling thread's looper is the main looper.
        return mainExecutor.isMainThread()
    }
}
