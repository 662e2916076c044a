package com.yx360.design.compose.atoms.utils

/**
 * The system's navigation mode (three buttons, two buttons or gestures), Unknown for any other
 * value. Written from its callers (Context.getNavigationMode and the modal sheets' insets).
 */
enum class AndroidNavigationMode {
    ThreeButtons,
    TwoButtons,
    Gesture,
    Unknown,
}
