/*
 * Keeps a session controller paused or resumed from two inputs, the process resume state and a
 * count of active consumers, and calls it only when their combination flips. Lifecycle events and
 * updateActiveCount both change state under stateLock through updateSessionState. start posts the
 * observer registration once and builds a listener that forwards each flip to the controller on an
 * IO scope.
 */
package com.yandex.plus.home.internal.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import session.SessionController

/**
 * Pauses and resumes the session depending on whether the process is resumed
 * and at least one consumer is active.
 */
internal object SessionLifecycleObserver {

    /**
     * Stays null until a controller is available, and flips that happen before then are not
     * forwarded.
     */
    @Volatile
    private var sessionStateListener: ((Boolean) -> Unit)? = null

    private val initLock: Lock = ReentrantLock()
    private val stateLock: Lock = ReentrantLock()

    @Volatile
    private var sessionActive = false

    @Volatile
    private var activeCount = 0

    private val resumeRequested = AtomicBoolean(false)

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> setResumed(true)
            Lifecycle.Event.ON_PAUSE -> setResumed(false)
            else -> Unit
        }
    }

    private fun setResumed(resumed: Boolean) = stateLock.withLock { updateSessionState(resumed, activeCount) }

    private fun updateSessionState(active: Boolean, count: Int) {
        // Returns early when nothing changes, so a repeated ON_RESUME or an unchanged count sends
        // nothing.
        if (sessionActive == active && activeCount == count) return

        // Notify only on transitions between the inactive and the active state
        val wasActive = sessionActive && activeCount > 0
        val isActive = active && count > 0
        // For example, if the process is resumed with count 0, updateActiveCount(true) gives
        // wasActive false and isActive true, so the listener gets true. A later ON_PAUSE then
        // sends false.
        val shouldNotify = when {
            wasActive && !isActive -> false
            !wasActive && isActive -> true
            else -> null
        }
        shouldNotify?.let { notify -> sessionStateListener?.invoke(notify) }

        sessionActive = active
        activeCount = count
    }

    private fun initSessionListener(
        getSessionController: () -> SessionController?,
        ioDispatcher: CoroutineDispatcher,
    ) {
        if (sessionStateListener != null) return
        initLock.withLock {
            // Checked again under initLock so concurrent start calls build only one listener. If
            // the controller is null, nothing is stored and a later start can try again.
            if (sessionStateListener != null) return
            val controller = getSessionController() ?: return
            // SupervisorJob keeps one failed pause or resume from cancelling the scope for later
            // ones.
            val scope = CoroutineScope(ioDispatcher + SupervisorJob())
            sessionStateListener = { resumed ->
                scope.launch {
                    if (resumed) {
                        controller.resumeSession()
                    } else {
                        controller.pauseSession()
                    }
                }
            }
        }
    }

    private fun registerLifecycleObserver(dispatcher: CoroutineDispatcher) {
        // Registration happens at most once, however many times start is called.
        if (resumeRequested.getAndSet(true)) return
        CoroutineScope(dispatcher).launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }
    }

    fun updateActiveCount(increase: Boolean) {
        stateLock.withLock {
            // Decrements stop at zero, so an extra release never makes the count negative.
            val newValue = if (increase) activeCount + 1 else (activeCount - 1).coerceAtLeast(0)
            updateSessionState(sessionActive, newValue)
        }
    }

    fun start(
        getSessionController: () -> SessionController?,
        mainImmediateDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
    ) {
        registerLifecycleObserver(mainImmediateDispatcher)
        initSessionListener(getSessionController, ioDispatcher)
    }
}
