/*
 * Enum with two badge display modes, MANUAL or AUTO, and no behavior.
 */
package com.yandex.plus.home.badge.api

public enum class BadgeDisplayMode {
    MANUAL,
    AUTO,
}
