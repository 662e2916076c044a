package com.lanvivan.feature.reader2.ui

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import platform.launchSafe
import app.util6.closableDelegate
import com.lanvivan.common.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Управляет автоматическим гашением экрана.
 *
 * Держит экран включённым с помощью [WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON] и снимает флаг
 * через [DEFAULT_VALUE] минут без нажатий клавиш и касаний.
 * Таймер сбрасывается при взаимодействии пользователя.
 */
class ScreenTimeoutManager(
    private val window: Window,
    private val coroutineScope: CoroutineScope,
) {
    private var job: Job? by closableDelegate() // Задание подсчета таймаута

    fun onUserInteraction() {
        rescheduleTimeout()
    }

    fun onStop() {
        job = null
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, "ScreenTimeoutManager", "onStop(): clear flag", null)
        }
        // Cleared at once instead of waiting for the timer, so the screen may turn off after stop.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onKeyEvent(event: KeyEvent) {
        // Key auto-repeat sends repeated ACTION_DOWN events; counting only ACTION_UP restarts the
        // timer once per key press.
        if (event.action == KeyEvent.ACTION_UP) {
            rescheduleTimeout()
        }
    }

    fun onTouchEvent(event: MotionEvent) {
        // Only ACTION_UP resets the timer, so a gesture reschedules once instead of on every move
        // event.
        if (event.action == MotionEvent.ACTION_UP) {
            rescheduleTimeout()
        }
    }

    /** Сбрасывает таймер и переносит срок гашения экрана на следующий таймаут. */
    private fun rescheduleTimeout() {
        // The flag is added again on every reschedule, so it returns after an earlier timeout
        // cleared it.
        job = coroutineScope.launchSafe {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "ScreenTimeoutManager", "rescheduleTimeout(): add flag", null)
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Ожидание указанного количества минут
            delay(DEFAULT_VALUE * 60_000L)
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "ScreenTimeoutManager", "rescheduleTimeout(): clear flag", null)
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private companion object {
        /** Время таймаута гашения экрана в минутах. */
        const val DEFAULT_VALUE: Int = 10
    }

}
