/*
 * Lists camera focus states, each flagged by whether it counts as focused; only FOCUSED_LOCKED and
 * PASSIVE_FOCUSED are true.
 */
package com.yandex.eye.camera.kit

enum class EyeFocusState(val focused: Boolean) {
    INACTIVE(false),
    NOT_FOCUSED_LOCKED(false),
    PASSIVE_UNFOCUSED(false),
    ACTIVE_SCAN(false),
    PASSIVE_SCAN(false),
    FOCUSED_LOCKED(true),
    PASSIVE_FOCUSED(true),
}
