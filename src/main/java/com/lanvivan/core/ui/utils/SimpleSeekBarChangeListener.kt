package com.lanvivan.core.ui.utils

import android.widget.SeekBar

/**
 * Seek bar listener whose callbacks do nothing unless overridden, so callers implement only the
 * ones they need.
 */
interface SimpleSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(bar: SeekBar, progress: Int, isUser: Boolean) {
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
    }
}
