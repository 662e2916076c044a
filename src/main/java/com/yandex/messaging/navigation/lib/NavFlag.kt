/*
 * Names the navigation flag values; declaration order fixes each constant's ordinal.
 */
package com.yandex.messaging.navigation.lib

enum class NavFlag {
    DEFAULT,
    SINGLE_TOP,
    CLEAR_TOP,
    REPLACE,
    CLEAR_TASK
}
