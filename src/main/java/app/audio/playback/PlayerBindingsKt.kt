/*
 * Connects player views to playback state and seeking.
 */
package app.audio.playback

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.platform.AccessibilityUtils.getAccessibilityManager
import app.player.recap.PlayState
import com.lanvivan.app.audio2.ui.PlayerViewModel
import com.lanvivan.core.ui.utils.showIfElse
import kotlinx.coroutines.flow.Flow
import com.lanvivan.R

/**
 * Collects play states until the collecting coroutine is cancelled, so it must run in a scope tied
 * to the views' lifetime. Each state updates the button's description, icon, enabled state and
 * alpha, and the loading spinner.
 */
suspend fun bindPlayButton(
    drawableToPause: AnimatedVectorDrawableCompat,
    drawableToPlay: AnimatedVectorDrawableCompat,
    stateFlow: Flow<PlayState>,
    spinner: ProgressBar,
    button: ImageView,
) {
    var prevState: PlayState? = null
    stateFlow.collect { state ->
        val isFirst = prevState == null
        val playingUnchanged = prevState?.isPaused == state.isPaused
        val ctx = button.context
        button.contentDescription = ctx.getString(
            if (state.isPaused) R.string.content_description_play
            else R.string.content_description_pause)
        // Saved only after isFirst and playingUnchanged are computed, so both compare against the
        // previous emission.
        prevState = state
        if (isFirst) {
            // The first emission sets the drawable without starting it, so no animation plays when
            // the screen opens.
            button.setImageDrawable(
                if (state.isPaused) drawableToPause else drawableToPlay)
        } else if (!playingUnchanged) {
            // Play the transition animation only when the playing state flips
            val drawable = if (state.isPaused) drawableToPlay else drawableToPause
            button.setImageDrawable(drawable)
            drawable.start()
        }
        // The spinner is shown only while the state is Idle.
        spinner.showIfElse(
            state is PlayState.Idle,
            300L)
        // While Idle the button is disabled and faded to 0.44 alpha over 300 ms; any other state
        // restores full alpha.
        button.isEnabled = !(state is PlayState.Idle)
        button.animate().alpha(if (state is PlayState.Idle) 0.44f else 1f).setDuration(300).start()
    }
}

fun bindSeekBar(seekBar: SeekBar, viewModel: PlayerViewModel, doAfterTrackingTouch: (() -> Unit)? = null) {
    seekBar.setOnSeekBarChangeListener(
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Updated for every change, including programmatic ones; e.g. progress 250 of max
                // 1000 gives 0.25.
                viewModel.seekPercent.value = progress.toDouble() / seekBar.max
                if (fromUser) {
                    // Only a user change with touch exploration on seeks immediately; otherwise
                    // the seek waits for onStopTrackingTouch.
                    if (getAccessibilityManager(seekBar.context).isEnabled &&
                        getAccessibilityManager(seekBar.context).isTouchExplorationEnabled) {
                        viewModel.seekToPercent((seekBar.progress.toDouble() / seekBar.max))
                    }
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                viewModel.isSeeking.value = true
                // Keeps a scrolling parent from taking over the drag; released again in
                // onStopTrackingTouch.
                seekBar.parent?.requestDisallowInterceptTouchEvent(true)
            }
            // The seek happens on release using the final fraction, after isSeeking is
            // cleared and the callback has run.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel.isSeeking.value = false
                doAfterTrackingTouch?.invoke()
                // Despite its name this is a fraction from 0.0 to 1.0, not a duration.
                val duration = seekBar.progress.toDouble() / seekBar.max
                viewModel.seekToPercent(duration)
                seekBar.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    )
}
