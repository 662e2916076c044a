package com.yandex.plus.home.api.lifecycle

/** The lifecycle states an [ActivityLifecycle] reports. */
enum class LifecycleState {
    UNDEFINED,
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
}
