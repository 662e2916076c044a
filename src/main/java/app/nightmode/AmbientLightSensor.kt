package app.nightmode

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

/**
 * Class for sensor for light level
 */

class AmbientLightSensor(context: Context) {

    // service for working with sensors, which allows you to get a list of sensors,
    // query their settings, and receive periodic sensor readings.
    private val sensorManager: SensorManager by lazy {
        NotificationHelper.getSensorManager(context)
    }

    // to get details of a particular hardware sensor, such as its properties (e.g. resolution and range) and capabilities (e.g. supported configuration modes).
    // used for adaptive switching of night mode
    private val lightSensor: Sensor? by lazy {
        // Null when the device has no light sensor; maxLevel then falls back to 8000 lux.
        sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
    }

    // a class for storing illumination values and information about the time when they were received
    internal class LightSample(private val lux: Float, private val timestamp: Long) {

        fun getValue(): Float = lux

        fun getTimestamp(): Long = timestamp

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as LightSample

            // compareTo is used instead of == so that NaN values compare equal and 0.0 differs
            // from -0.0, matching Float.hashCode.
            if (lux.compareTo(other.lux) != 0) return false
            if (timestamp != other.timestamp) return false

            return true
        }

        override fun hashCode(): Int = 31 * lux.hashCode() + timestamp.hashCode()

        override fun toString(): String = "LightingPoint(value=$lux, datetime=$timestamp)"
    }

    // Upper bound of the logarithmic scale; the sensor range is capped at 8000 lux.
    private val maxLevel: Float by lazy {
        (lightSensor?.maximumRange?.coerceAtMost(8000f) ?: 8000f).toLogScale()
    }

    // Timer that runs an action once after the given duration.
    // CountDownTimer is a class from the android API for timer
    class DebounceTimer(millisInFuture: Long, private val onFinishAction: () -> Unit) : CountDownTimer(millisInFuture, millisInFuture) {
        /**
         * Interval equals the duration, so onTick does nothing useful and only onFinish matters.
         */
        override fun onFinish() = onFinishAction()
        override fun onTick(millisUntilFinished: Long) {
        }
    }
    private var debounceTimer: DebounceTimer? = null;



    // Maps a reading onto the logarithmic scale split into 9 equal steps.
    private fun normalize(lux: Float): Float {
        val interval = maxLevel / 9
        // Example: with maxLevel = ln(8001) ≈ 8.99 the step is ≈ 1.0, so 100 lux gives ln(101) ≈
        // 4.62, rounded to step 5, about 4.99; any reading at or above the cap lands on maxLevel.
        return lux.toLogScale().coerceAtMost(maxLevel).div(interval).roundToInt() * interval
    }

    // Readings of the last 3 seconds that are used for averaging
    private var samples: MutableList<LightSample> = mutableListOf()

    // Registers the new listener at the light sensor and unregisters the previous one
    private var listener: SensorEventListener? by Delegates.observable<SensorEventListener?>(null) { _, oldValue, newValue ->

        if (oldValue == newValue) {
            return@observable
        }

        // unsubscribe the previous listener

        oldValue?.also { sensorListener ->
            lightSensor.also { sensor ->
                sensorManager.unregisterListener(sensorListener, sensor)
            }
        }

        // subscribe the new listener

        newValue?.also { sensorListener ->
            lightSensor.also { sensor ->
                sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI)
            }
        }

    }

    companion object {
        // Debounce duration in milliseconds
        private const val WAIT_TIME = 4000L
    }

    // ==================================================================================

    // start listening to the light sensor
    fun start(action: (Float, Float) -> Unit) {
        // Assigning the listener triggers registration through the observable delegate; calling
        // start again replaces and unregisters the previous listener.
        this.listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val point = LightSample(
                        event.values[0],
                        event.timestamp
                )
                point.recordSample(action)
                // Each new reading cancels the pending timer, so the debounced report fires only
                // after the sensor goes quiet.
                point.restartDebounce(action)
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                noOp()
            }
        }
    }

    // disable listener
    fun stop() {
        // Setting null unregisters the current listener through the delegate.
        this.listener = null
        // Cancelling the timer keeps a pending debounced report from arriving after stop.
        debounceTimer?.cancel()
    }

    // ==================================================================================

    // point recording for calculation
    private fun LightSample.recordSample(listener: (Float, Float) -> Unit) {
        samples.add(this)
        val samplePeriod = 3_000_000_000L // 3 sec in nanoseconds
        // Keeps only samples newer than 3 seconds before this event's timestamp, so the average
        // follows the latest readings; the list is never empty here because the current sample
        // always passes its own filter.
        samples = samples.filter { it.getTimestamp() > this.getTimestamp() - samplePeriod }.toMutableList()
        // Reported on every event, so listeners get a smoothed level immediately and the debounced
        // raw value later.
        normalize(samples.map { it.getValue() }.average().toFloat()).also { normalized ->
            listener.invoke(normalized, maxLevel)
        }
    }

    /**
     * Adding 1 keeps 0 lux at 0 instead of negative infinity.
     */
    private fun Float.toLogScale(): Float = ln(this + 1)

    // reports the sample once no newer reading arrived within the debounce duration
    private fun LightSample.restartDebounce(listener: (Float, Float) -> Unit) {
        // cancel the current timer
        debounceTimer?.cancel()
        // starting a new timer
        debounceTimer = DebounceTimer(WAIT_TIME) {
            // Uses this one sample, not the 3-second average, after WAIT_TIME ms with no newer
            // reading.
            listener.invoke(normalize(this.getValue()), maxLevel)
        }.apply {
            start()
        }
    }

}
