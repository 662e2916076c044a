/*
 * Reads the process-wide lifecycle and hooks a callback to the app leaving the foreground;
 * ProcessLifecycleOwner tracks all activities together rather than a single screen.
 */
package app.platform

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * True only in exactly CREATED, the state the process lifecycle drops to after the app goes to
 * background; STARTED or RESUMED give false.
 */
fun isLifecycleCreated(): Boolean =
    ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED

fun isAtLeastStarted(): Boolean =
    ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

fun CoroutineScope.observeGoesBackground(onGoesBackgroundCallback: () -> Unit) {
    val lifecycle = ProcessLifecycleOwner.get().lifecycle

    val observer = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            onGoesBackgroundCallback()
        }
    }

    // The observer stays registered until the scope is cancelled
    launch(Dispatchers.Main) {
        // Observers must be added and removed on the main thread, hence Dispatchers.Main. Adding
        // while the app is already in background replays only up to CREATED, so onStop does not
        // fire at once.
        lifecycle.addObserver(observer)
        try {
            awaitCancellation()
        } finally {
            lifecycle.removeObserver(observer)
        }
    }
}
