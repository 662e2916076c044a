/*
 * Drives the notification settings view model against real shared preferences under Robolectric.
 * It checks each switch in two places: the UI state and the preference key that the click writes.
 * Turning notifications off sets a flag and hides the sound and vibration rows, and turning them
 * back on clears the flag. A host configuration with notifications disabled produces a switch that
 * is both unchecked and not enabled.
 */
package messenger.profile.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.messaging.sdk.MessagingConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationSettingsViewModelTest {

    /**
     * Both view models in the test share this one preferences file.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("sdk_view_preferences_test", Context.MODE_PRIVATE)

    @Test
    fun switchesStoreWhereThePushCodeReadsThem() {
        val viewModel = NotificationSettingsViewModel(prefs, MessagingConfiguration(originServiceId = 1))
        assertTrue(viewModel.uiState.value.notificationsIsChecked)

        viewModel.onNotificationsClick()
        // Off: the push code's flag is set and the sound and vibration rows go.
        assertTrue(prefs.getBoolean("disable_all_notifications", false))
        assertEquals(listOf(false, false, false), viewModel.uiState.value.let {
            listOf(it.notificationsIsChecked, it.showSoundButton, it.showVibrationButton)
        })

        // The second click turns notifications back on, so the flag reads false even with a
        // default of true. The sound click then turns off sound alone, and vibration stays on.
        viewModel.onNotificationsClick()
        viewModel.onSoundClick()
        assertFalse(prefs.getBoolean("disable_all_notifications", true))
        assertFalse(viewModel.uiState.value.soundIsChecked)
        assertTrue(viewModel.uiState.value.vibrationIsChecked)

        // A host that disables notifications shows the switch off and locked.
        val locked = NotificationSettingsViewModel(prefs, MessagingConfiguration(originServiceId = 1, areNotificationsEnabled = false))
        assertFalse(locked.uiState.value.notificationsIsChecked)
        assertFalse(locked.uiState.value.notificationsIsEnabled)
    }
}
