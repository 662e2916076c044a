/*
 * Maps a view's window attachment and the host's started and resumed state onto LifecycleListener
 * calls. Attaching subscribes to the shared WindowEventsHook, copies its flags and then runs
 * create(), either directly or posted to the main looper. Later hook callbacks reach the target
 * only once it has been created. Detaching cancels a pending create, winds the target back down
 * and unsubscribes.
 */
package com.evraro.slab

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View

internal open class AttachLifecycleObserver(
    private val targetLifecycle: LifecycleListener,
    private val immediate: Boolean,
) : View.OnAttachStateChangeListener, WindowEventsHook.Listener {

    /**
     * Its queue is cleared on create and on detach, so a create posted on attach never runs after
     * either of them.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var hook: WindowEventsHook? = null
    private var created = false
    private var started = false
    private var resumed = false
    private var attached = false

    val isCreated: Boolean
        get() = created

    override fun onViewAttachedToWindow(v: View) {
        val currentHook = hook
        // Already subscribed, so a repeat attach is ignored and the listener is never added to the
        // hook twice.
        if (currentHook != null) {
            return
        }

        val newHook = HookLocator.hookOf(v)

        newHook.addListener(this)
        started = newHook.isStarted
        resumed = newHook.isResumed
        attached = true
        hook = newHook

        // With immediate false the target comes up synchronously; with true it waits for a later
        // turn of the main loop.
        if (!immediate) {
            create()
        } else {
            handler.post { createDeferred(this) }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        handler.removeCallbacksAndMessages(null)
        val currentHook = this.hook ?: return
        // Unwinds in reverse order: onPause if resumed, onCreate if started, then onStop.
        if (created) {
            if (attached) {
                if (resumed) {
                    targetLifecycle.onPause()
                }
                if (started) {
                    targetLifecycle.onCreate()
                }
            }
            resumed = false
            started = false
        }

        if (created) {
            targetLifecycle.onStop()
            created = false
        }
        currentHook.removeListener(this@AttachLifecycleObserver)
        hook = null
    }

    override fun onStartedChanged(started: Boolean) {
        val current = this.started
        // Unchanged values are dropped, so each transition reaches the target at most once.
        if (current == started) return
        this.started = started

        if (created) {
            if (attached) {
                if (started) {
                    targetLifecycle.onStart()
                } else {
                    targetLifecycle.onCreate()
                }
            }
        }
    }

    override fun onResumedChanged(resumed: Boolean) {
        val isResumed = this.resumed
        if (isResumed == resumed) return
        this.resumed = resumed

        if (created && attached) {
            if (resumed) {
                targetLifecycle.onResume()
            } else {
                targetLifecycle.onPause()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (attached && resumed) {
            targetLifecycle.onConfigurationChanged(newConfig)
        }
    }

    override fun onHostCreate() {
        create()
    }

    /**
     * Only the first call per attachment reaches the target: it calls onDestroy, then replays
     * onStart and onResume for flags the hook already reported.
     */
    private fun create() {
        handler.removeCallbacksAndMessages(null)

        if (!created) {
            created = true
            targetLifecycle.onDestroy()
            if (attached) {
                if (started) {
                    targetLifecycle.onStart()
                }
                if (resumed) {
                    targetLifecycle.onResume()
                }
            }
        }
    }

    private fun createDeferred(observer: AttachLifecycleObserver) {
        observer.create()
    }
}
