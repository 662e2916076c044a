/*
 * Lazily creates and caches one main-thread coroutine scope per lifecycle owner, and cancels it
 * when the owner is destroyed. A call on a destroyed owner does not throw. Instead it gets a fresh
 * scope that is cancelled at once and never cached.
 */
package com.yandex.messaging.calls

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import asserts.Assertions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class CoroutineScopeHolder(private val lifecycleOwner: LifecycleOwner) {

    private var scope: CoroutineScope? = null

    fun getBrickScope(): CoroutineScope {
        scope?.let { return it }
        return HolderCoroutineScope().also {
            // Every state except DESTROYED is at least INITIALIZED, so only a destroyed owner
            // takes the else branch.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                scope = it
                lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        // Cancels and clears the cached scope once the owner reaches DESTROYED,
                        // the lowest state.
                        if (lifecycleOwner.lifecycle.currentState <= Lifecycle.State.DESTROYED) {
                            lifecycleOwner.lifecycle.removeObserver(this)
                            scope?.cancel()
                            scope = null
                        }
                    }
                })
            } else {
                // Report the misuse, then hand out an already cancelled scope
                if (!Assertions.isDisabled()) {
                    // This runs only when assertions are enabled; otherwise the misuse goes
                    // unreported.
                    Assertions.fail("Trying to access brickScope in detached state")
                }
                it.cancel()
            }
        }
    }

    private class HolderCoroutineScope : CoroutineScope {

        override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
    }
}
