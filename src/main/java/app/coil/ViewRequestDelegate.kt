package app.coil

import android.view.View
import coil3.util.C_2
import coroutines.ActivityComponentProvider
import coroutines.Dispatchers
import coroutines.GlobalScope
import coroutines.Job
import coroutines.launch

class ViewRequestDelegate(private val view: View) : View.OnAttachStateChangeListener {
    private var target: ViewJobHolder? = null
    private var job: Job? = null
    private var delegate: ViewTargetRequestDisposable? = null
    private var isAttached = false

    @Synchronized
    fun restartJob() {
        // Cancel any pending clear so only the newest job stays tracked.
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            setDelegate(null)
        }
        target = null
    }

    /**
     * Set the request's job, potentially reusing a previous job's view target if available.
     */
    @Synchronized
    fun startRequest(target: ActivityComponentProvider): ViewJobHolder {
        val existing = this.target
        // The existing target is reused only on the main thread right after the view was reattached.
        if (existing != null && C_2.i() && isAttached) {
            // Reset, so reuse needs another reattach before the next call.
            isAttached = false
            existing.setJob(target)
            return existing
        } else {
            // A fresh holder replaces the old one, and any pending job is cancelled and dropped.
            job?.cancel()
            job = null
            return ViewJobHolder(view, target).also { this.target = it }
        }
    }

    /**
     * Set the current disposable.
     */
    fun setDelegate(delegate: ViewTargetRequestDisposable?) {
        // Dispose the previous disposable before replacing it, so at most one stays live.
        this.delegate?.dispose()
        this.delegate = delegate
    }

    override fun onViewAttachedToWindow(view: View) {
        // Without a delegate, isAttached stays false and the next request builds a new holder.
        val delegate = delegate ?: return
        isAttached = true
        delegate.restart()
    }

    override fun onViewDetachedFromWindow(view: View) {
        // The delegate is kept after disposal so a reattach can restart it.
        delegate?.dispose()
    }
}
