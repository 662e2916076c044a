/*
 * Writes each message to the Android log at the given priority, then reads the listener list only
 * while holding its lock; level checks are left to LogLevelFilter.
 */
package app.diagnostics

import android.util.Log
import androidx.appcompat.app.v
import com.yandex.div.logging.Severity

object DebugLog {

    private val listeners = ArrayList<Any>()

    fun isLoggable(minLevel: Severity) = LogLevelFilter.isLoggable(minLevel)

    fun log(level: Int, tag: String, message: String) {

        Log.println(level, tag, message)
        synchronized(listeners) {
            // No listener can be registered; any entry found here fails.
            listeners.forEach {
                v.a(it)
                throw NullPointerException()
            }
        }
    }
}
