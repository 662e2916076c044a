package com.yx360.design.compose.atoms

/** User interaction states for components with press/disable behavior. */
internal enum class UserState {
    Default,
    Pressed,
    Disabled
}
