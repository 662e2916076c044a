/*
 * Converts a SlothTheme into AppCompat night-mode codes and into theme-name strings. For the name,
 * FOLLOW_SYSTEM is resolved at call time from the app context's current configuration, so the
 * result can change between calls.
 */
package com.yandex.passport.sloth.data

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.yandex.passport.common.util.AppContextProvider

internal fun SlothTheme.toThemeCode(): Int =
    when (this) {
        SlothTheme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        SlothTheme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
        SlothTheme.FOLLOW_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

// Anything other than an explicit night mode is treated as light.
private fun resolveSystemTheme(context: Context): SlothTheme {
    // Masking uiMode keeps only its night bits and drops the other mode flags.
    val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return when (nightMode) {
        Configuration.UI_MODE_NIGHT_NO -> SlothTheme.LIGHT
        Configuration.UI_MODE_NIGHT_YES -> SlothTheme.DARK
        else -> SlothTheme.LIGHT
    }
}

internal fun SlothTheme.toThemeName(): String =
    when (this) {
        SlothTheme.LIGHT -> "light"
        SlothTheme.DARK -> "dark"
        // The recursion stops after one step, because resolveSystemTheme returns only LIGHT or
        // DARK.
        SlothTheme.FOLLOW_SYSTEM -> resolveSystemTheme(AppContextProvider.getAppContext()).toThemeName()
    }
