package com.yandex.messaging.domain.statuses

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * The icon a custom status may carry in place of its emoji, with the badge's drawable and tint,
 * found by the icon name the server sends. The tree names no icon type, so there is none yet:
 * every name resolves to null and the status shows its emoji.
 */
enum class StatusIconType(@DrawableRes val iconRes: Int, @ColorInt val color: Int) {
    ;

    companion object {
        fun fromName(name: String?): StatusIconType? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
