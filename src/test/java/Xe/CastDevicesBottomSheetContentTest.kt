/*
 * Checks that the cast device sheet lists a selected phone row and an unselected station row, and
 * that tapping each one reaches the right callback. The composable is set on a Robolectric
 * activity, and the main looper is idled so composition finishes. The semantics tree is then
 * walked from the Compose root view. Rows are found by having a Selected semantics property, and
 * their clicks are fired through the OnClick semantics action.
 */
package Xe

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.AppTheme
import com.lanvivan.core.model.player.MeldedorPlatform
import meldedor.MeldedorDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CastDevicesBottomSheetContentTest {

    /**
     * Depth-first search of the view hierarchy for the first view that implements ViewRootForTest,
     * which is the Compose host. It returns null when there is none, and the caller turns that
     * into a failure with !!.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Flattens a semantics subtree in pre-order, the node itself first, so texts come out in tree
     * order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Collects every Text semantics value in the subtree; a node without Text adds nothing.
     */
    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun listsThePhoneAndTheStationAndHandsOverTheTappedStation() {
        val phone = CastDeviceItem(MeldedorDevice.PhoneWithBluetooth(isSelected = true, bluetoothDeviceName = null))
        val station = CastDeviceItem(
            MeldedorDevice.MeldedorDeviceItem(
                "s1", "Kitchen speaker", MeldedorPlatform.YANDEX_MINI,
                MeldedorDevice.MeldedorDeviceItem.DeviceAvailability.Enabled(isSelected = false),
            )
        )
        val picked = mutableListOf<CastDeviceItem>()
        var dismissed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                CastDevicesBottomSheetContent(
                    castDeviceItems = listOf(phone, station),
                    isHowConnectInfoShown = true,
                    onUnselectedDeviceClick = { picked += it },
                    onDismiss = { dismissed++ },
                    onHowConnectToStateInfoShown = {},
                    stationInfoBackground = 0xFFFFFFFF,
                    isDark = false,
                )
            }
        }
        // Idling the main looper lets the pending composition and layout run before the semantics
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The unmerged tree keeps each text node separate instead of folding it into its clickable
        // parent.
        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        val rows = root.all().filter { it.config.getOrNull(SemanticsProperties.Selected) != null }
        // The first argument is the failure message and shows the actual texts when the rows or
        // their labels differ.
        assertEquals(rows.map { it.texts() }.toString(), listOf(listOf("This phone"), listOf("Kitchen speaker")), rows.map { it.texts() })
        assertEquals(listOf(true, false), rows.map { it.config[SemanticsProperties.Selected] })

        // Tapping the unselected station hands that exact item to onUnselectedDeviceClick.
        assertTrue(rows[1].config[SemanticsActions.OnClick].action!!.invoke())
        assertEquals(listOf(station), picked)
        // Tapping the already selected phone row is expected to count one dismissal.
        assertTrue(rows[0].config[SemanticsActions.OnClick].action!!.invoke())
        assertEquals(1, dismissed)
    }
}
