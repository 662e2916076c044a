/*
 * Checks the e-ink device detection in DeviceInfo by setting the build maker and model through
 * Robolectric's ShadowBuild. It tries one device that passes both checks and one that passes only
 * the broader isOnyxDevice check.
 */
package app.platform

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceInfoTest {

    @Test
    fun eInkReadersAreRecognisedByMakerAndModel() {
        // ShadowBuild changes the static Build fields for this test, so each pair of setters
        // defines the device that the assertions after it see.
        ShadowBuild.setManufacturer("ONYX")
        ShadowBuild.setModel("ELEGY")
        assertTrue(DeviceInfo.isOnyxDevice())
        assertTrue(DeviceInfo.isOnyxElegy())

        // With maker QUALCOMM and model NoteAir2, isOnyxDevice must still hold, so that check
        // cannot rest on the maker string alone, while isOnyxElegy must reject this model.
        ShadowBuild.setManufacturer("QUALCOMM")
        ShadowBuild.setModel("NoteAir2")
        assertTrue(DeviceInfo.isOnyxDevice())
        assertFalse(DeviceInfo.isOnyxElegy())
    }
}
