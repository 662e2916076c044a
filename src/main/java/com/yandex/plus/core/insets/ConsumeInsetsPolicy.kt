/*
 * Enumerates three policies for handling window insets; the file attaches no behavior to them.
 */
package com.yandex.plus.core.insets

internal enum class ConsumeInsetsPolicy {
    SUBTRACT_APPLIED,
    DO_NOT_CHANGE,
    CONSUME,
}
