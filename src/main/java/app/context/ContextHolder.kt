/*
 * Holds a weakly referenced context and falls back to the application context if it was never set
 * or has been collected.
 */
package app.context

import android.content.Context
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class ContextHolder(
    private val fallbackAppContext: Context
) {
    private var contextRef: Reference<Context> = WeakReference(null)

    val context: Context
        get() = contextRef.get() ?: fallbackAppContext

    fun setContext(context: Context) {
        this.contextRef = WeakReference(context)
    }
}
