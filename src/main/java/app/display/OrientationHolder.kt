/*
 * Wraps configuration callbacks in a cold flow: each collector first gets the current orientation,
 * then later orientation values, with consecutive repeats dropped.
 */
package app.display

import android.content.Context
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Emits the current screen orientation, then its changes reported through component callbacks.
 */
internal class OrientationHolder(private val context: Context) {
    val orientations: Flow<Int> = callbackFlow {
        val listener = OrientationListener(this)
        val current = context.resources.configuration.orientation
        send(current)
        context.registerComponentCallbacks(listener)
        // Suspends until collection is cancelled, then unregisters the listener.
        awaitClose { context.unregisterComponentCallbacks(listener) }
    }.distinctUntilChanged()
}
