/*
 * Ties one FpsCounter to a RecyclerView's scroll states. Any non-idle state starts measuring, and
 * returning to idle ends the session, delivers a result when there is enough data, and resets the
 * counter.
 */
package app.fps

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

abstract class FpsRecyclerListener(context: Context) : RecyclerView.OnScrollListener() {

    private val fpsCounter = FpsCounter(context)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fpsCounter.isStarted) {
                fpsCounter.stop()?.let(::onFpsMeasured)
                // Resetting is required because stop() leaves isStarted true, and without it the
                // next scroll would never start a new session.
                fpsCounter.reset()
            }
        } else if (!fpsCounter.isStarted) {
            fpsCounter.start()
        }
    }

    abstract fun onFpsMeasured(result: FpsResult)
}
