/*
 * Drives the settings view model over a real preferences file. It checks that turning the camera
 * option on is written to preferences and is also emitted as the newest UI state. The state flow
 * is collected on the main dispatcher, so the main looper is idled once after starting the
 * collector and again after the change. That lets the queued collection run before the assertions.
 */
package app.storage.di

import android.app.Application
import android.content.Context
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GalvoToSettingsViewModelTest {

    @Test
    fun switchingCameraOffIsStoredAndShown() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk_view", Context.MODE_PRIVATE)
        val viewModel = GalvoToSettingsViewModel(prefs)
        val states = mutableListOf<GalvoToSettingsUiState>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.uiState.collect { states += it } }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.setDisableCameraForGroupCall(true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, prefs.getBoolean("disable_camera_for_group_call", false))
        // disableMicByDefault stays false because nothing in the test set it, so only the camera
        // field changed.
        assertEquals(GalvoToSettingsUiState.Content(disableCameraByDefault = true, disableMicByDefault = false), states.last())
        scope.cancel()
    }
}
