/*
 * Turns ambient-light sensor events into log-scaled, quantized brightness values for a callback.
 * Each event is reported at once as the quantized average of the last three seconds. It is
 * reported again through a four-second debounce that fires only once events stop. Values pass
 * through quantize with maxLux as the upper bound, and stop unregisters the listener and cancels
 * the debounce.
 */
package app.nightmode2

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import app.platform.NotificationHelper
import app.util.noOp
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class LightSensorMonitor(context: Context) {

    private val sensorManager by lazy { NotificationHelper.getSensorManager(context) }

    private val sensor by lazy { sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) }

    /**
     * The sensor's maximum range capped at 8000, or 8000 when there is no light sensor, put on the
     * log scale; for 8000 that is ln(8001), about 8.987.
     */
    private val maxLux by lazy {
        val value = sensor?.maximumRange?.coerceAtMost(8000f) ?: 8000f
        logScale(value)
    }

    data class LightingPoint(val value: Float, val datetime: Long)

    private var readings = mutableListOf<LightingPoint>()

    /**
     * The old listener is unregistered before the new one registers, so a second start leaves one
     * listener and assigning null only unregisters.
     */
    private var listener by Delegates.observable(null as SensorEventListener?) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (oldValue != null) {
                sensorManager.unregisterListener(oldValue, sensor)
            }
            if (newValue != null) {
                sensorManager.registerListener(newValue, sensor, SensorManager.SENSOR_DELAY_UI)
            }
        }
    }

    private var debounceTimer: DebounceTimer? = null

    fun start(action: (lux: Float, max: Float) -> Unit) {
        listener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                noOp()
            }

            override fun onSensorChanged(event: SensorEvent) {
                // Add reading and calculate average over last 3 seconds
                val reading = LightingPoint(
                    value = event.values[0],
                    datetime = event.timestamp
                )
                addReading(reading, action)

                // When changes stop, notify about the last value
                restartDebounce(reading, action)
            }
        }
    }

    fun stop() {
        listener = null
        debounceTimer?.cancel()
    }

    private fun restartDebounce(reading: LightingPoint, listener: (lux: Float, max: Float) -> Unit) {
        debounceTimer?.cancel()
        // Each event cancels the previous timer, so only a 4000 ms gap between events reports that
        // last single reading.
        debounceTimer = DebounceTimer(4000) {
            listener(quantize(reading.value), maxLux)
        }
        debounceTimer?.start()
    }

    private fun quantize(value: Float): Float {
        // Worked example with maxLux about 8.987: the step is about 0.999, and a reading of 100
        // lux gives ln(101), about 4.615, which rounds to 5 steps, about 4.993.
        val step = maxLux / SAMPLE_COUNT

        // Cut the logscale at [maxLux]
        val logValue = logScale(value).coerceAtMost(maxLux)

        // Round to the nearest step
        return (logValue / step).roundToInt() * step
    }

    private fun addReading(reading: LightingPoint, listener: (lux: Float, max: Float) -> Unit) {
        readings.add(reading)
        // Timestamps are in nanoseconds, so this keeps readings newer than three seconds before
        // the current one, which itself always stays.
        readings = readings
            .filter { it.datetime > reading.datetime - 3L * 1000_000_000L }
            .toMutableList()
        val currentAverage = readings.map { it.value }.average().toFloat()
            .let(::quantize)
        listener(currentAverage, maxLux)
    }

    class DebounceTimer(
        durationMs: Long,
        private val onFinishAction: () -> Unit
    ) : CountDownTimer(durationMs, durationMs) {

        override fun onFinish() {
            onFinishAction()
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    private fun logScale(value: Float) = ln(value + 1)

    companion object {
        private const val SAMPLE_COUNT = 9
    }
}
