/*
 * Enumerates three location types; ordinals follow declaration order, so DEFAULT is 0.
 */
package com.yandex.passport.common.util

enum class LocationType {
    DEFAULT,
    FI,
    KZ
}
