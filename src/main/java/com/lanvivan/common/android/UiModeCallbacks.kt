package com.lanvivan.common.android

import android.content.ComponentCallbacks
import android.content.res.Configuration
import kotlinx.coroutines.channels.ProducerScope

/**
 * Feeds the night flag of each configuration change into the producer of observeNightMode;
 * low-memory calls are ignored.
 */
internal class UiModeCallbacks(private val producer: ProducerScope<Boolean>): ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        val nightModeFlags = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        producer.trySend(nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
    }
    override fun onLowMemory() { }
}
