/*
 * Names the two horizontal slide directions, toward left or right.
 */
package com.yandex.plus.home.plaque.animator.internal.model

internal enum class SlideDirection {
    TO_LEFT,
    TO_RIGHT,
}
