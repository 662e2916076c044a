package app.nightmode

/**
 * Switches the reader's night mode on its own trigger (time of day, sunrise and sunset, ambient
 * light) between [start] and [dispose].
 */
interface NightModeScheduler {

    fun start()

    /** Sets the timer for the next switch; schedulers without switch timers keep this no-op. */
    fun rescheduleTimer(isNightEnabling: Boolean) {}

    fun dispose()
}
