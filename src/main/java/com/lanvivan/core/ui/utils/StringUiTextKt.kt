/*
 * Wraps any string as a UiText.DynamicString holding it as value.
 */
package com.lanvivan.core.ui.utils

fun String.toUiText(): UiText.DynamicString {
    return UiText.DynamicString(value = this)
}
