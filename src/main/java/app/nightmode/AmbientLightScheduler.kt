package app.nightmode

import android.content.Context
import kotlin.properties.Delegates

/**
 *  class AmbientLightScheduler - implements NightModeScheduler and switches
 *  between day and night mode depending on the light level.
 */

class AmbientLightScheduler(private val context: Context, private val threshold: Float, private val switchNightMode: (Boolean) -> Unit) : NightModeScheduler {

    /**
     *  An instance of the AmbientLightSensor class is an intermediary between Android and the program that creates
     *  a listener to the light level and reports normalized levels to perform calculations.
     */
    private val lightSensor: AmbientLightSensor by lazy {
        AmbientLightSensor(context)
    }

    // ==================================================================================

    // Current night mode state, null while no reading is available.
    private var isSwitchedOn: Boolean? by Delegates.observable<Boolean?>(null) { _, oldValue, newValue ->

        if (oldValue == newValue) {
            // If the calculation results are repeated, switching the mode is pointless.
            return@observable
        }

        // Only a changed non-null state reaches switchNightMode; resetting to null in dispose
        // switches nothing, so the next reading after a restart is always delivered.
        newValue?.also { switchNightModeAction ->
            switchNightMode.invoke(switchNightModeAction)
        }

    }

    // ==================================================================================

    override fun start() = lightSensor.start { switchLevel, maxLevel ->
        // Calculate the appropriate operating mode.
        isSwitchedOn = switchLevel.checkDebounce(maxLevel)
    }

    /**
     * Resetting the state makes the first reading after a later start report the mode again even
     * if it equals the last one.
     */
    override fun dispose() {
        lightSensor.stop()
        isSwitchedOn = null
    }

    // ==================================================================================

    // true when the light level is at or below the threshold share of the maximum level
    private fun Float.checkDebounce(maxLevel: Float): Boolean = this <= maxLevel * threshold
}
