/*
 * Sealed interface nesting three action types: host action, link or nothing.
 */
package com.yandex.plus.home.feature.internalapi

internal sealed interface PlusBadgeViewStat {
    enum class ActionType { HostAction, Link, Nothing }
}
