/*
 * Holds a single flag name, COMPOSE_MANAGING_DEVICES_SCREEN, whose ordinal is zero.
 */
package com.yandex.passport.internal.methods

enum class FlagName {
    COMPOSE_MANAGING_DEVICES_SCREEN
}
