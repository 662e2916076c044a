package com.yandex.bricks

import LN.M_2
import LN.b
import LN.c0_2
import LN.f
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext

class LifecycleBrickHost(private val lifecycleOwner: LifecycleOwner) {
    private var brickScope: M_2? = null

    fun getOrCreateBrickScope(): M_2 {
        var mbrickScope = brickScope

        if (mbrickScope != null) {
            return mbrickScope
        }

        // A scope is made only while the owner is at least CREATED; calling before that or after
        // destroy throws.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            throw IllegalStateException("Trying to access brickScope in detached state")
        }

        mbrickScope = BrickCoroutineScope()
        brickScope = mbrickScope

        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The observer ignores every event until the lifecycle reaches DESTROYED, then
                // removes itself, calls f on the scope and clears it, so a later call builds a new
                // scope.
                if (lifecycleOwner.lifecycle.currentState > Lifecycle.State.DESTROYED) {
                    return
                }

                lifecycleOwner.lifecycle.removeObserver(this)

                brickScope?.f()
                brickScope = null
            }
        })

        return mbrickScope
    }

    private class BrickCoroutineScope : M_2 {
        override val coroutineContext: CoroutineContext =
            b() + c0_2.c().j0()
    }
}
