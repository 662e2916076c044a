/*
 * Pairs each theme choice with a style resource and maps a resource id back to its choice.
 */
package com.yandex.messaging.ui.settings.theme

import androidx.annotation.StyleRes
import com.yandex.messaging.R

enum class ThemeVariant(@StyleRes val themeResId: Int) {
    System(R.style.Messaging_ThemeOverlay_DayNight),
    Light(R.style.Messaging_ThemeOverlay),
    Dark(R.style.Messaging_ThemeOverlay_Dark);

    companion object {
        /**
         * Any id that matches no entry, such as a stale stored value, falls back to System, the
         * DayNight overlay.
         */
        fun fromThemeResId(@StyleRes themeResId: Int): ThemeVariant =
            ThemeVariant.entries.firstOrNull { it.themeResId == themeResId } ?: System
    }
}
