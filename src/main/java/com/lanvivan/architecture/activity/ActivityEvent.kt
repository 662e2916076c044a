/*
 * Lists activity lifecycle events; ordinals follow declaration order, CREATE through DESTROY.
 */
package com.lanvivan.architecture.activity

enum class ActivityEvent {
    CREATE,

    START,

    RESUME,

    PAUSE,

    STOP,

    DESTROY,
}
