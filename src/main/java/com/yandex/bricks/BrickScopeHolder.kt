/*
 * Lazily creates and caches one main-thread coroutine scope per lifecycle owner, and cancels it
 * when the owner is destroyed.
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

internal class BrickScopeHolder(private val lifecycleOwner: LifecycleOwner) {

    private var scope: CoroutineScope? = null

    fun getBrickScope(): CoroutineScope {
        scope?.let { return it }
        // This is reached only when nothing is cached: INITIALIZED and DESTROYED owners fail this
        // check and throw.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            throw IllegalStateException("Trying to access brickScope in detached state")
        }
        return BrickCoroutineScope().also {
            scope = it
            lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // DESTROYED is the lowest state, so this fires only once the owner is
                    // destroyed; clearing the field stops later calls from reusing the cancelled
                    // scope.
                    if (lifecycleOwner.lifecycle.currentState <= Lifecycle.State.DESTROYED) {
                        lifecycleOwner.lifecycle.removeObserver(this)
                        scope?.cancel()
                        scope = null
                    }
                }
            })
        }
    }

    private class BrickCoroutineScope : CoroutineScope {

        /**
         * SupervisorJob keeps one failed child from cancelling its siblings.
         */
        override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
    }
}
