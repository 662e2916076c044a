/*
 * Maps each running app process name to its pid through ActivityManager, treating a null list or a
 * dead system server as no processes.
 */
package app.dorrirel

import android.app.ActivityManager
import android.content.Context
import android.os.DeadSystemException

object ProcessLister {
    fun listProcessPids(applicationContext: Context): Map<String, Int> {
        // this may throw a RuntimeException caused by DeadSystemException
        var list: List<ActivityManager.RunningAppProcessInfo> = try {
            (applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses ?: listOf()
        } catch (e: RuntimeException) {
            if (e.cause is DeadSystemException) {
                return emptyMap()
            }
            throw e
        }
        // Entries with pid 0 are dropped, and if two entries share a name, associate keeps the
        // later pid.
        return list.filter { it.pid != 0 }
            .associate { it.processName to it.pid }
    }
}
