/*
 * Enum with two sides, LEFT or RIGHT, for inner badge views.
 */
package com.yandex.plus.core.badge

public enum class PlusBadgeInnerViewsPosition { LEFT, RIGHT }
