/*
 * Forwards seek bar progress to a callback: drag updates from the user pass false, and the final
 * value on release passes true. It calls cancelIdleTimer on touch start and scheduleIdleTimer
 * after release.
 */
package com.lanvivan.core.ui.utils

import android.widget.SeekBar

class SeekBarListener(
    private val listener: (Int, Boolean) -> Unit
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) listener.invoke(progress, false)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        cancelIdleTimer()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.progress?.let { progress ->
            listener.invoke(progress, true)
        }
        scheduleIdleTimer()
    }
}
