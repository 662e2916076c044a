/*
 * Reports whether metrics logging is on by reading a persisted flag from private preferences and
 * caching it after the first read.
 */
package app.brand

import android.content.Context

class MetricaSettings(context: Context) : Availability {
    private val preferences = context.getSharedPreferences("metrica_settings", Context.MODE_PRIVATE)

    @Volatile
    private var loggingEnabled: Boolean? = null

    /**
     * A missing key counts as false. Concurrent first calls may each read preferences before the
     * cache is set.
     */
    override fun isAvailable(): Boolean =
        loggingEnabled ?: preferences.getBoolean(METRICA_LOGS_ENABLED_KEY, false).also { loggingEnabled = it }

    companion object {
        private const val METRICA_LOGS_ENABLED_KEY = "com.yandex.plus.metrica_logs_enabled"
    }
}
