/*
 * Checks BatteryMonitor.isBatteryLow against sticky ACTION_BATTERY_CHANGED broadcasts with a
 * chosen level and plug state. Flags come from a proxy that reports only the flags passed to
 * monitor as enabled and answers 20 for every integer lookup, so the tests treat 20 as the
 * threshold. Content access always reports not restricted. Any other call on either proxy throws
 * with the method name.
 */
package battery

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.test.core.app.ApplicationProvider
import app.content.ContentAccess
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BatteryMonitorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * When a method takes no arguments, reflection passes null, so orEmpty gives the answer an
     * empty array instead.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args.orEmpty())
        } as T

    private fun monitor(vararg enabled: Flag) = BatteryMonitor(
        context,
        fake<FlagsManager> { name, args ->
            when (name) {
                "isEnabled", "getBoolean" -> args[0] in enabled
                "getInt" -> 20
                else -> error(name)
            }
        },
        fake<ContentAccess> { name, _ -> if (name == "isRestricted") false else error(name) },
        AppAnalytics,
    )

    /**
     * A sticky broadcast stays available, so a later isBatteryLow sees the last level and plug
     * state sent.
     */
    private fun battery(level: Int, plugged: Int) = context.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
    )

    @Test
    fun aLevelAtTheThresholdUnpluggedAndOffWifiIsLowButNotWhileCharging() {
        val monitor = monitor(Flag.BZ_MONITORING_ENABLED)
        // Level 20 equals the threshold and counts as low; USB power clears it, and 21 is above
        // the threshold.
        battery(level = 20, plugged = 0)
        assertTrue(monitor.isBatteryLow())
        battery(level = 20, plugged = BatteryManager.BATTERY_PLUGGED_USB)
        assertFalse(monitor.isBatteryLow())
        battery(level = 21, plugged = 0)
        assertFalse(monitor.isBatteryLow())
    }

    @Test
    fun withMonitoringOffNothingIsLowAndEasyModeMakesEverythingLow() {
        // With monitoring off even 5 percent is not low, while the easy flag makes a full battery
        // on AC power count as low.
        battery(level = 5, plugged = 0)
        assertFalse(monitor().isBatteryLow())
        battery(level = 100, plugged = BatteryManager.BATTERY_PLUGGED_AC)
        assertTrue(monitor(Flag.BZ_MONITORING_ENABLED, Flag.BZ_EASY).isBatteryLow())
    }
}
