package app.startup

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Written from its caller (StartupTimingsReporter): tells whether this run is the first start of
 * the installed version.
 */
class AppUpdateDetector @Inject constructor(
    private val context: Context,
) {
    companion object {
        private const val STARTED_VERSION = "started_version"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences("messenger", Context.MODE_PRIVATE)

    /**
     * True when the stored version differs from the installed one (a new install or an update);
     * the installed version is stored, so later calls give false.
     */
    fun isFirstStart(): Boolean {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
        if (preferences.getLong(STARTED_VERSION, -1L) == version) {
            return false
        }
        preferences.edit().putLong(STARTED_VERSION, version).apply()
        return true
    }
}
