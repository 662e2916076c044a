package battery

import kotlinx.coroutines.flow.Flow

/**
 * Whether the battery counts as low (by the battery-saving flags, the level threshold, charging
 * and Wi-Fi), now and as it changes.
 */
interface BatteryStatusManager {

    fun isBatteryLow(): Boolean

    fun observeLowBattery(): Flow<Boolean>
}
