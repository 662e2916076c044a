/*
 * Reports a view that stays mostly on screen by signalling its tracker. Per-view scroll and
 * global-layout listeners start a throttled check. A view that is visible enough then schedules a
 * delayed signal. All state sits in SparseArrays keyed by view id, so startDetecting first makes
 * sure the view has an id, then binds the tracker (now, or when the view attaches) and arranges
 * cleanup on detach. Control runs from scheduleShow, to onVisibilityChanged 500 ms later, to a job
 * that removes the listeners and signals the tracker, all in one scope on the dispatcher passed
 * in.
 */
package app.visibility3

import android.util.SparseArray
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.ViewTreeObserver.OnScrollChangedListener
import app.signal2.SignalFlow
import app.signal2.toFlow
import app.support.ensureViewId
import app.support.getVisibleFraction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ConfigProvider(mainDispatcher: CoroutineDispatcher) : VisibilityDetector {
    /**
     * A SupervisorJob keeps one failed or cancelled job from cancelling the other jobs in this
     * scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob().plus(mainDispatcher))
    /**
     * Pending 500 ms visibility checks, at most one per view id; see scheduleShow.
     */
    private var showJobs: SparseArray<Job?> = SparseArray<Job?>()
    /**
     * Pending signal jobs per view id, started by onVisibilityChanged once the view is visible
     * enough.
     */
    private val hideJobs: SparseArray<Job?> = SparseArray<Job?>()
    /**
     * Tracker per view id; startDetecting reuses an entry here instead of binding again.
     */
    private val trackers: SparseArray<SignalFlow> = SparseArray<SignalFlow>()
    /**
     * The listener instances are kept so that removeListeners can unregister the very same objects
     * later.
     */
    private var scrollListeners: SparseArray<OnScrollChangedListener> = SparseArray()
    private var layoutListeners: SparseArray<OnGlobalLayoutListener> = SparseArray()

    private fun addListeners(view: View) {
        // runCatching drops any exception from the observer, such as one thrown by a
        // ViewTreeObserver that is no longer alive.
        runCatching {
            view.viewTreeObserver.addOnScrollChangedListener(scrollListeners[view.id])
            view.viewTreeObserver.addOnGlobalLayoutListener(layoutListeners[view.id])
        }
    }

    private fun cancelPendingJobs(view: View) {
        takeFromArray(showJobs, view.id)?.cancel()
        takeFromArray(hideJobs, view.id)?.cancel()
    }

    // Debounces scroll and layout callbacks before checking visibility
    private fun scheduleShow(view: View, immediate: Boolean) {
        // Calls that arrive while a check is pending are dropped, so a burst of scrolls starting
        // at 0 ms yields a single check at 500 ms.
        if (showJobs.get(view.id) != null) return
        showJobs.put(view.id, this.scope.launch {
            delay(500L)
            onVisibilityChanged(view, immediate)
            // The entry is cleared only after the check ends, so the next callback can schedule a
            // new one.
            showJobs.remove(view.id)
        })
    }

    // Signals the tracker once the view stays mostly visible; cancels the pending signal when it is hidden again
    private fun onVisibilityChanged(view: View, immediate: Boolean) {
        val visibleFraction = view.getVisibleFraction()
        // Strictly more than 80 percent: 0.85 counts as visible, 0.8 does not.
        val isVisible = visibleFraction > 0.8f
        // Further visible checks do not restart a pending job, so its 1500 ms wait runs from the
        // first visible check.
        if (isVisible && hideJobs.get(view.id) == null) {
            hideJobs.put(view.id, scope.launch {
                // With immediate, the signal follows the 500 ms check directly. Otherwise it comes
                // about 2000 ms after the first event, unless a check in between finds the view
                // hidden.
                if (!immediate) {
                    delay(1500L)
                }
                // Listeners are removed before signalling, so no more checks run for this binding;
                // the hideJobs entry also stays, blocking a second job.
                removeListeners(view)
                trackers[view.id]?.emitValue(Unit)
                trackers[view.id]?.emitFalse()
            })
        } else if (!isVisible) {
            // Hiding cancels the pending signal, so the 1500 ms wait starts over at the next
            // visible check.
            takeFromArray(hideJobs, view.id)?.cancel()
        }
    }

    /**
     * Removes and returns the value at key, or returns null and leaves the array as it is when
     * there is none.
     */
    private fun <T> takeFromArray(array: SparseArray<T>, key: Int): T? {
        val value = array[key]
        if (value != null) {
            array.remove(key)
            return value
        }
        return null
    }

    /**
     * Each branch removes old listeners and cancels pending jobs before installing fresh ones, so
     * rebinding an id leaves neither two listener sets nor stale jobs. For a detached view the
     * same setup waits for its first attach; that one-shot listener removes itself, then registers
     * detach cleanup through unbindTracker.
     */
    private fun bindTracker(view: View, signal: SignalFlow, immediate: Boolean) {
        if (view.isAttachedToWindow) {
            trackers.put(view.id, signal)
            removeListeners(view)
            cancelPendingJobs(view)
            scrollListeners.put(view.id, object : OnScrollChangedListener {
                override fun onScrollChanged() {
                    scheduleShow(view, immediate)
                }
            })
            layoutListeners.put(
                view.id, object : OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        scheduleShow(view, immediate)
                    }
                }
            )
            addListeners(view)
        } else {
            view.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    trackers.put(v.id, signal)
                    removeListeners(v)
                    cancelPendingJobs(v)
                    scrollListeners.put(
                        v.id, object : OnScrollChangedListener {
                            override fun onScrollChanged() {
                                scheduleShow(v, immediate)
                            }
                        }
                    )
                    layoutListeners.put(
                        v.id, object : OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                scheduleShow(v, immediate)
                            }
                        }
                    )
                    addListeners(v)
                    unbindTracker(v)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * A view that is already detached has its listeners, jobs and tracker dropped at once.
     * Otherwise a one-shot listener does this on the next detach, so a later startDetecting for
     * that id builds a new tracker.
     */
    private fun unbindTracker(view: View) {
        if (!view.isAttachedToWindow) {
            removeListeners(view)
            cancelPendingJobs(view)
            trackers.remove(view.id)
        } else {
            view.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    removeListeners(v)
                    cancelPendingJobs(v)
                    trackers.remove(v.id)
                }
            })
        }
    }

    private fun removeListeners(view: View) {
        runCatching {
            view.viewTreeObserver.apply {
                removeOnScrollChangedListener(takeFromArray(scrollListeners, view.id))
                removeOnGlobalLayoutListener(takeFromArray(layoutListeners, view.id))
            }
        }
    }

    /**
     * Repeated calls for a view that still has a tracker share it without rebinding, so the first
     * call's immediate flag stays in effect. A new tracker is bound and then passed to
     * unbindTracker, which clears a detached view's maps until the attach listener puts the
     * tracker back.
     */
    override fun startDetecting(view: View, immediate: Boolean): Flow<Unit> {
        // Every map is keyed by view.id, so the view needs an id before any lookup.
        view.ensureViewId()
        val signal = trackers[view.id] ?: SignalFlow().also { tracker ->
            bindTracker(view, tracker, immediate)
            unbindTracker(view)
        }
        // map {} turns each emission into Unit.
        return signal.toFlow().map { }
    }

    companion object
}
