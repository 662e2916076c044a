/*
 * Ends async trace sections by key, using the id stored for that key; removing it makes a second
 * end of one key fail.
 */
package app.startup

import android.os.Build
import android.os.Trace
import debug.Assertions

object AsyncTraceTracker {
    private val asyncSections = HashMap<String, Int>()

    fun endSection(key: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !Trace.isEnabled()) {
            return
        }
        val id = asyncSections.remove(key)
        if (id != null) {
            Trace.endAsyncSection(key, id)
        } else {
            Assertions.fail("Finishing unknown section")
        }
    }
}
