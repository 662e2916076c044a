package app.ui.util

import android.os.Handler
import java.util.concurrent.Executor

/**
 * An executor bound to one thread's handler (see [MainThreadExecutor], [MainExecutors]).
 */
interface ChatScopeBridge : Executor {
    fun isMainThread(): Boolean

    fun getHandler(): Handler

    fun post(r: Runnable): Boolean
}
