package com.arkivanov.mvikotlin.core.binder

/**
 * Controls when the binder is attached to the view.
 */
enum class BinderLifecycleMode {
    /**
     * The [Binder] is subscribed exactly when the view is created and unsubscribed exactly when the view is destroyed.
     */
    CREATE_DESTROY,

    /**
     * The [Binder] is subscribed exactly when the view is started and unsubscribed exactly when the view is stopped.
     */
    START_STOP,

    /**
     * The [Binder] is subscribed exactly when the view is resumed and unsubscribed exactly when the view is paused.
     */
    RESUME_PAUSE,
}
