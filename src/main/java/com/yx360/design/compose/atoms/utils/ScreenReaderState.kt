package com.yx360.design.compose.atoms.utils

/**
 * Whether a spoken-feedback screen reader is on. Written from its callers (rememberScreenReaderState
 * and the profile avatars slider).
 */
enum class ScreenReaderState {
    ENABLED,
    DISABLED,
}
