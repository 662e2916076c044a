/*
 * Decides whether the device counts as low on battery, both as a one-off check and as a stream of
 * updates. Both paths end in one shared rule that checks feature flags and child restriction, then
 * compares the battery intent with a flag threshold, Wi-Fi and charging state. Each evaluation
 * that reaches that comparison goes to analytics through a throttle whose timestamp all callers
 * share. The stream rebuilds its source whenever either flag changes.
 */
package battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.SystemClock
import app.broadcast.ReceiverFlow
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.feature.flags.api.domain.FlagsManager
import app.content.ContentAccess
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import network.NetworkUtils

internal class BatteryMonitor @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val flagsManager: FlagsManager,
    private val childContentRestrictionManager: ContentAccess,
    private val analytics: AppAnalytics,
) : BatteryStatusManager {

    /**
     * Elapsed-realtime millis of the last analytics event; starting at 0 lets the first report
     * through once the clock passes 500 ms.
     */
    private var lastEmitTime = 0L

    private fun isLowBatteryIntent(intent: Intent): Boolean {
        if (!flagsManager.isEnabled(FlagsManager.Flag.BZ_MONITORING_ENABLED)) {
            return false
        }
        if (flagsManager.isEnabled(FlagsManager.Flag.BZ_EASY)) {
            return true
        }
        if (childContentRestrictionManager.isRestricted()) {
            // ignore in child restricted mode
            return false
        }

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A missing level reads as 100 and a missing plug state as unplugged, so an incomplete
        // intent leans toward not low. With threshold 20, level 15, unplugged and no Wi-Fi, result
        // becomes true; plugging in makes it false.
        val batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100)
        val chargingStatus = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
        val isCharging = chargingStatus != 0
        val threshold = flagsManager.getInt(FlagsManager.Flag.BZ_BATTERY_THRESHOLD)
        val isWifiAvailable = NetworkUtils.isWifiAvailable(connectivityManager)
        var result = false
        if (
            batteryLevel <= threshold &&
            !isWifiAvailable &&
            !isCharging
        ) {
            result = true
        }
        reportBatteryEvent(
            mapOf(
                "batteryLevel" to batteryLevel,
                "threshold" to threshold,
                "isWifiAvailable" to isWifiAvailable,
                "isCharging" to isCharging,
                "result" to result,
            )
        )
        return result
    }

    /**
     * Synchronized so concurrent callers check and update lastEmitTime together; the monotonic
     * clock keeps wall-clock changes from affecting the throttle.
     */
    @Synchronized
    private fun reportBatteryEvent(map: Map<String, Any?>) {
        // at most one analytics event per 500 ms
        if (SystemClock.elapsedRealtime() - lastEmitTime > 500L) {
            analytics.trackEventWithMap("isLowBattery", map)
            lastEmitTime = SystemClock.elapsedRealtime()
        }
    }

    override fun isBatteryLow(): Boolean {
        // A null receiver registers nothing and returns the last sticky battery intent, or null,
        // which is treated as not low.
        val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return if (batteryIntent != null) {
            isLowBatteryIntent(batteryIntent)
        } else {
            false
        }
    }

    private fun collectFlags(monitoringEnabled: Boolean, easyModeEnabled: Boolean) = when {
        !monitoringEnabled -> flowOf(false)
        easyModeEnabled -> flow {
            // Emits true every 15 seconds, 100 times (about 25 minutes), then completes.
            repeat(100) {
                emit(true)
                delay(15000L)
            }
        }
        else -> ReceiverFlow.broadcastFlow(context, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            .distinctUntilChangedBy { getBatteryLevel(it) }
            .debounce(1000L)
            .map { isLowBatteryIntent(it) }
    }

    /**
     * flatMapLatest cancels the previous inner flow whenever either flag emits, so only the newest
     * mode is collected.
     */
    override fun observeLowBattery(): Flow<Boolean> =
        combine(
            flagsManager.observeEnabled(FlagsManager.Flag.BZ_MONITORING_ENABLED),
            flagsManager.observeEnabled(FlagsManager.Flag.BZ_EASY)
        ) { monitoringEnabled, easyModeEnabled ->
            collectFlags(
                monitoringEnabled = monitoringEnabled,
                easyModeEnabled = easyModeEnabled,
            )
        }.flatMapLatest { it }


    private fun getBatteryLevel(intent: Intent) = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)

    companion object

}
