package com.lanvivan.core.model.params.animation

/**
 * How a screen enters: the system's own transition, none, a fade, a slide up from the bottom, or
 * the app's default. Travels in parcels by name.
 */
enum class ScreenAnimationParam {
    DEFAULT,
    SYSTEM,
    NONE,
    FADE,
    SLIDE_UP,
}
