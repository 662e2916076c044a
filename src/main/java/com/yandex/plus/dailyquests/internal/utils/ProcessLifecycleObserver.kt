/*
 * Resumes a suspended coroutine the first time the lifecycle reaches started. It removes itself
 * first, so a later onStart cannot resume the continuation again.
 */
package com.yandex.plus.dailyquests.internal.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ProcessLifecycleObserver(
    private val lifecycle: Lifecycle,
    private val continuation: CancellableContinuation<Unit>,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
        // Skips resuming if the continuation was already cancelled or completed.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
