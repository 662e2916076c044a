/*
 * Three values naming the shortcut part a click landed on.
 */
package com.yandex.plus.home.feature.panel.internalapi.analytics

internal enum class ShortcutClickArea {
    Button,
    Image,
    Shortcut,
}
