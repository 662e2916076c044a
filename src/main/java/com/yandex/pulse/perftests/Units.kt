package com.yandex.pulse.perftests

/**
 * The unit a recorded sample is counted in.
 */
enum class Units {
    COUNT,
}
