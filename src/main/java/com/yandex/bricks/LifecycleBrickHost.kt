/*
 * Gives bricks a coroutine scope tied to an owner's lifecycle. The scope is created on first
 * request and an observer is registered at the same time. When the lifecycle is destroyed, the
 * observer cancels the scope and clears it. Requests before CREATED, or after destruction, throw.
 */
package com.yandex.bricks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class LifecycleBrickHost(private val lifecycleOwner: LifecycleOwner) {
    private var brickScope: CoroutineScope? = null

    fun getOrCreateBrickScope(): CoroutineScope {
        // The local copy is returned, because the observer may set the field to null.
        var mbrickScope = brickScope

        if (mbrickScope != null) {
            return mbrickScope
        }

        // Covers the INITIALIZED and DESTROYED states, the only ones below CREATED.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            throw IllegalStateException("Trying to access brickScope in detached state")
        }

        mbrickScope = BrickCoroutineScope()
        brickScope = mbrickScope

        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The observer ignores every event until the lifecycle reaches DESTROYED, then
                // removes itself, cancels the scope and clears it, so a later call builds a new
                // scope.
                if (lifecycleOwner.lifecycle.currentState > Lifecycle.State.DESTROYED) {
                    return
                }

                lifecycleOwner.lifecycle.removeObserver(this)

                // Cancelling stops every coroutine started in this scope.
                brickScope?.cancel()
                brickScope = null
            }
        })

        return mbrickScope
    }

    private class BrickCoroutineScope : CoroutineScope {
        /**
         * SupervisorJob keeps one failed child from cancelling its siblings; Main.immediate runs
         * work at once when the caller is already on the main thread.
         */
        override val coroutineContext: CoroutineContext =
            SupervisorJob() + Dispatchers.Main.immediate
    }
}
