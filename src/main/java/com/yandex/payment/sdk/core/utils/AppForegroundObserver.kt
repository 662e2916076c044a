package com.yandex.payment.sdk.core.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Process-wide singleton; the flag is volatile because it is written on the main thread and may be
 * read from others.
 */
internal object AppForegroundObserver : DefaultLifecycleObserver {
    @Volatile
    private var isInForeground = false

    /**
     * Set to true before the observer is registered, so early readers see foreground; the first
     * registration then sets it from the current process state.
     */
    init {
        // Registration must happen on the main thread; until then the app is assumed to be in the foreground.
        Handler(Looper.getMainLooper()).post {
            registerLifecycleObserver()
        }
        isInForeground = true
    }

    private fun registerLifecycleObserver() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        isInForeground = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        lifecycle.addObserver(this)
    }

    val isInBackground: Boolean
        get() {
            return !isInForeground
        }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isInForeground = false
    }
}
