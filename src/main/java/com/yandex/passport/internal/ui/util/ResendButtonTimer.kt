/*
 * Drives a resend button. Until the first click it shows the plain resend text. After a click, a
 * Runnable on the main looper redraws the button each second with the seconds left until
 * resendAvailableAt, keeping it unclickable until then. Setting resendAvailableAt and clicking
 * both go through updateButton. The clicked flag survives through saveState and restoreState, and
 * stopTimer cancels the self-rescheduling tick.
 */
package com.yandex.passport.internal.ui.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import com.yandex.passport.AppResources
import kotlin.time.Duration.Companion.seconds

class ResendButtonTimer(
    private val button: Button,
    private val onResendClicked: () -> Unit
) {
    private val resendTextRes = AppResources.string.passport_sms_resend_button

    private val placeholderTextRes = AppResources.string.passport_sms_resend_button_placeholder

    private val handler = Handler(Looper.getMainLooper())

    private var resendClicked = false

    /**
     * Epoch milliseconds, compared against System.currentTimeMillis; every assignment redraws the
     * button.
     */
    var resendAvailableAt = 0L
        set(value) {
            field = value
            updateButton()
        }

    init {
        button.setOnClickListener {
            resendClicked = true
            updateButton()
            // The click reaches onResendClicked only after the deadline has passed; an earlier
            // click only starts the countdown display.
            if (resendAvailableAt < System.currentTimeMillis()) {
                onResendClicked()
            }
        }
    }

    private val timerTick = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()

            if (resendAvailableAt > now) {
                // Integer division truncates: 2,500 ms left shows 2, and the text reads 0 during
                // the final second.
                val timerDelta = (resendAvailableAt - now) / 1000
                val timerText = timerDelta.toString()
                val resendString = button.context.getString(placeholderTextRes, timerText)
                button.text = resendString

                handler.postDelayed(this, 1.seconds.inWholeMilliseconds)
                button.isClickable = false
            } else {
                button.text = button.context.getString(resendTextRes)
                button.isClickable = true
            }
        }
    }

    fun stopTimer() {
        handler.removeCallbacks(timerTick)
    }

    fun saveState(outState: Bundle) {
        outState.putBoolean(STATE_RESEND_BUTTON_CLICKED, resendClicked)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // Only restores the flag; the button is not redrawn until updateButton runs or
        // resendAvailableAt is assigned.
        resendClicked = savedInstanceState?.getBoolean(STATE_RESEND_BUTTON_CLICKED, false) ?: false
    }

    fun updateButton() {
        if (!resendClicked) {
            button.setText(resendTextRes)
        } else {
            // Removing first keeps a single tick chain alive, however often this is called.
            handler.removeCallbacks(timerTick)
            handler.post(timerTick)
        }
    }

    private companion object {
        private const val STATE_RESEND_BUTTON_CLICKED = "resend_button_clicked"
    }
}
