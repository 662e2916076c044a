/*
 * Extends ErrorView so each show schedules a hide on the main looper 3000 ms later, giving a red
 * bar that disappears by itself.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.yandex.passport.R

/**
 * Temporary error view, which hides itself after three seconds.
 */
class TemporaryErrorView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ErrorView(context, attributeSet, defStyleAttr) {

    private val hideRunnable: Runnable
    private val handler: Handler

    init {
        hideRunnable = Runnable { hideFromRunnable() }
        handler = Handler(Looper.getMainLooper())
        setBackgroundColor(ContextCompat.getColor(context, R.color.passport_red))
    }

    private fun hideFromRunnable() {
        hide()
    }

    override fun hide() {
        // Dropping the pending hide keeps a manual hide from being followed by a second, timed
        // one.
        handler.removeCallbacks(hideRunnable)
        super.hide()
    }

    override fun show(message: String) {
        // Removing the earlier callback first restarts the timer, so a second show one second
        // after the first stays up for the full 3000 ms.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 3000)
        super.show(message)
    }

    companion object
}
