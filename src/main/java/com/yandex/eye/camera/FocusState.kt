/*
 * Names the autofocus states, marks which count as focused, and converts raw integer state codes
 * through from.
 */
package com.yandex.eye.camera

enum class FocusState(val focused: Boolean) {
    INACTIVE(false),

    NOT_FOCUSED_LOCKED(false),
    PASSIVE_UNFOCUSED(false),

    ACTIVE_SCAN(false),
    PASSIVE_SCAN(false),

    FOCUSED_LOCKED(true),
    PASSIVE_FOCUSED(true);

    companion object {
        // maps CaptureResult.CONTROL_AF_STATE_* values
        @JvmStatic
        internal fun from(value: Int): FocusState = when (value) {
            // Codes outside 0 to 6 reach the else branch and also give INACTIVE, so an unknown
            // code reads as not focused.
            0 -> INACTIVE
            1 -> PASSIVE_SCAN
            2 -> PASSIVE_FOCUSED
            3 -> ACTIVE_SCAN
            4 -> FOCUSED_LOCKED
            5 -> NOT_FOCUSED_LOCKED
            6 -> PASSIVE_UNFOCUSED
            else -> INACTIVE
        }
    }
}
