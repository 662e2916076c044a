/*
 * Checks that the about screen shows its hidden identifiers only on the fifth logo tap. The
 * identifiers then carry the version from the messaging configuration and the ids from the
 * identity provider. State is collected in the view model's own scope so the state flow has a
 * subscriber while the taps happen. The main looper is idled after each step so queued main-thread
 * work runs before the checks.
 */
package about

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.common.ClipboardController
import com.yandex.messaging.sdk.MessagingConfiguration
import com.yandex.messaging.sdk.SettingsScreenConfiguration
import identity.IdentityProvider
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AboutViewModelTest {

    @Test
    fun theFifthLogoTapShowsTheIdentifiers() {
        val viewModel = AboutViewModel(
            object : IdentityProvider {
                override fun getDeviceId() = "device-1"
                override fun getUuid() = "uuid-1"
            },
            ClipboardController(ApplicationProvider.getApplicationContext()),
            MessagingConfiguration(
                originServiceId = 1,
                settingsScreenConfiguration = SettingsScreenConfiguration(appVersion = "1.2.3"),
            ),
        )
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        shadowOf(Looper.getMainLooper()).idle()

        // Four taps must not be enough; the check after idling confirms the options are still
        // hidden.
        repeat(4) { viewModel.onLogoClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.state.value.showHiddenOptions)

        viewModel.onLogoClick()
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.state.value
        assertTrue(state.showHiddenOptions)
        assertEquals("1.2.3", state.version)
        assertEquals("uuid-1", state.uuid)
        assertEquals("device-1", state.deviceId)
    }
}
