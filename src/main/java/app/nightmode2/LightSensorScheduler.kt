package app.nightmode2

import android.content.Context
import kotlin.properties.Delegates

/**
 * When needed, asks to switch night mode on or off.
 * Listens for light sensor and switches night mode on if
 * ambient light does not exceed the [threshold] share of maximum light.
 *
 * Properties used:
 * * lux - normalized ambient light
 * * maxLux - max value of ambient light (some logarithmic scale constant)
 * * threshold - share of [maxLux]
 */
class LightSensorScheduler(
    private val context: Context,
    private val threshold: Float,
    private val switchNightMode: (Boolean) -> Unit
) : SessionHandle {
    private val monitor by lazy { LightSensorMonitor(context) }

    /**
     * Only real transitions are forwarded. The initial null means the first reading always
     * triggers a switch.
     */
    private var isSwitchedOn by Delegates.observable<Boolean?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue && newValue != null) {
            switchNightMode(newValue)
        }
    }

    override fun start() {
        // Both lux and maxLux are on the log scale, so threshold is a share of log-lux. For
        // example, 0.5 with maxLux ≈ 8.99 switches on at or below about 4.5.
        monitor.start { lux, maxLux ->
            isSwitchedOn = (lux <= maxLux * threshold)
        }
    }

    override fun dispose() {
        monitor.stop()
        // Resetting to null makes the first reading after a restart switch again, even if the
        // value is unchanged.
        isSwitchedOn = null
    }
}
