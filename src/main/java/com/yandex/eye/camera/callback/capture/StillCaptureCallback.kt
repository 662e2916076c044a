/*
 * Drives the focus-lock and auto-exposure precapture steps of a still photo by checking each
 * completed capture result and advancing a small state machine. Callers move it into LOCKING or
 * PRECAPTURE through setState. Each later result passed to onCaptureCompleted then goes through
 * processCaptureResult, which calls onLocked or onReadyToCapture when the sequence can continue.
 * Each timeout counts from the most recent setState call.
 */
package com.yandex.eye.camera.callback.capture

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.SystemClock
import android.util.Log
import logging.Logger2

abstract class StillCaptureCallback : CameraCaptureSession.CaptureCallback() {

    private val TAG = "StillCaptureCallback"

    /**
     * Timeout for focus lock in milliseconds.
     */
    private val LOCKING_TIMEOUT_MS = 5000L

    /**
     * Timeout for the pre-capture sequence in milliseconds.
     */
    private val PRECAPTURE_TIMEOUT_MS = 5000L

    /**
     * Reset on every setState, and both timeouts are measured against it.
     */
    private var stateStartTime = SystemClock.elapsedRealtime()
    private var state = State.PREVIEW

    private fun elapsedSinceStateChange(): Long {
        return SystemClock.elapsedRealtime() - stateStartTime
    }

    /**
     * PREVIEW, LOCKED and CAPTURING ignore results, so only LOCKING, PRECAPTURE and WAITING change
     * state here.
     */
    private fun processCaptureResult(result: CaptureResult) {
        when (state) {
            State.LOCKING -> {
                val afState = result.get(CaptureResult.CONTROL_AF_STATE)
                // Without an AF state the device reports no autofocus progress, so focus is
                // treated as locked and the sequence goes on.
                if (afState == null ||
                    afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                    afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED ||
                    elapsedSinceStateChange() > LOCKING_TIMEOUT_MS) {
                    // Once focus settles or 5000 ms pass, a converged or missing AE state goes
                    // straight to capture; any other AE state stops at LOCKED and hands control to
                    // onLocked.
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    if (aeState == null ||
                        aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                        setState(State.CAPTURING)
                        onReadyToCapture()
                    } else {
                        if (elapsedSinceStateChange() > LOCKING_TIMEOUT_MS) {
                            Log.w(TAG, "Timeout out during locking")
                        }
                        setState(State.LOCKED)
                        onLocked()
                    }
                }
            }
            State.PRECAPTURE -> {
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // Any of these AE states moves on to WAITING; other states stay in PRECAPTURE,
                // which has no timeout of its own.
                if (aeState == null ||
                    aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED ||
                    aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED ||
                    aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    setState(State.WAITING)
                }
            }
            State.WAITING -> {
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // Capture starts once AE leaves PRECAPTURE or after 5000 ms in WAITING. For
                // example, AE stuck in PRECAPTURE for 6000 ms logs a warning and captures anyway.
                if (aeState == null ||
                    aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                    elapsedSinceStateChange() > PRECAPTURE_TIMEOUT_MS) {
                    if (elapsedSinceStateChange() > PRECAPTURE_TIMEOUT_MS) {
                        Log.w(TAG, "Timed out on precapture")
                    }
                    setState(State.CAPTURING)
                    onReadyToCapture()
                }
            }
            State.PREVIEW, State.LOCKED, State.CAPTURING -> Unit
        }
    }

    /**
     * The log reads the time spent in the old state before the clock is reset, so these two lines
     * must stay in this order.
     */
    fun setState(value: State) {
        state = value
        Logger2.debug(TAG, "State $value after ${elapsedSinceStateChange()}")
        stateStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * Exceptions from processing, including those from onLocked or onReadyToCapture, are logged
     * instead of propagated.
     */
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        try {
            processCaptureResult(result)
        } catch (t: Throwable) {
            Logger2.error(TAG, "Error capturing", t)
        }
    }

    abstract fun onLocked()

    abstract fun onReadyToCapture()

    override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {}

    enum class State {
        PREVIEW,
        LOCKING,
        LOCKED,
        PRECAPTURE,
        WAITING,
        CAPTURING
    }
}
