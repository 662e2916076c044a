/*
 * Lazily creates one shared MetricaSettings with double-checked locking. Context arguments after
 * the first creation are ignored.
 */
package app.brand

import android.content.Context

object MetricaSettingsHolder {
    @Volatile
    private var settings: Availability? = null

    fun getSettings(context: Context): Availability = settings ?: synchronized(this) { settings ?: MetricaSettings(context).also { settings = it } }
}
