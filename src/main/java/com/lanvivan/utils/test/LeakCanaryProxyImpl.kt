package com.lanvivan.utils.test

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The test screen's leak-detector switch. The build carries no leak detector (LeakCanary), so the
 * switch is only remembered across starts, in its own preferences file; nothing watches for leaks.
 */
class LeakCanaryProxyImpl @Inject constructor(
    @ApplicationContext context: Context,
) : LeakCanaryProxy {

    private val prefs = context.getSharedPreferences("leak_canary_proxy", Context.MODE_PRIVATE)

    override var enabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, false)
        set(value) {
            prefs.edit().putBoolean(KEY_ENABLED, value).apply()
        }

    private companion object {
        const val KEY_ENABLED = "enabled"
    }
}
