/*
 * Reports whether the current configuration selects night mode by masking uiMode to its night
 * bits.
 */
package com.lanvivan.core.ui.utils

import android.content.res.Configuration
import android.content.res.Resources

object NightModeChecker {
    fun isNightMode(resources: Resources) = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
