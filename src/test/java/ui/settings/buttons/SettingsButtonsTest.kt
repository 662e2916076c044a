/*
 * Checks which settings rows the top and bottom builders produce from the screen's flags, and in
 * what order, for the old and the redesigned profile. The builders run inside setContent, which
 * needs a resumed activity, and the results are copied into locals. The main looper is then run so
 * the composition has happened before the asserts.
 */
package ui.settings.buttons

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import accounts.ButtonModel
import accounts.ButtonType
import com.yandex.messaging.R
import com.yandex.messaging.ui.settings.theme.ThemeVariant
import messenger.profile.ui.NotificationSettingsUiState
import messenger.profile.ui.SettingsScreenUiState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import themeselection.ThemeSettingsUiState

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsButtonsTest {

    /**
     * Every flag is fixed except profileRedesignEnabled, so any difference between the two top
     * lists comes from that flag alone.
     */
    private fun state(redesign: Boolean) = SettingsScreenUiState(
        compactModeIsChecked = true, showFoldersSettings = true, showCompactModeButton = true,
        showPrivatePolicyButton = false, showLogoutButton = true, showAboutAppButton = false,
        showContactsButton = false, supportChatButtonTextRes = R.string.profile_feedback_support_text,
        showSupportChatButton = false, showDebugPanelButton = true, showGalvoToButton = false,
        showCallsButton = true, profileRedesignEnabled = redesign, showPhoneNumberButton = true,
        isAuthorizedUser = true, canShowSavedMessages = true,
    )

    @Test
    fun rowsFollowTheirFlagsInScreenOrder() {
        val notifications = NotificationSettingsUiState(notificationsIsChecked = false, showVibrationButton = false)
        val theme = ThemeSettingsUiState(showThemeSettingsButton = true, selectedTheme = ThemeVariant.Dark)
        var old = emptyList<ButtonModel>(); var redesigned = emptyList<ButtonModel>(); var bottom = emptyList<ButtonModel>()
        // setup() takes the activity through create, start and resume before content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            old = createTopButtons(notifications, theme, state(redesign = false))
            redesigned = createTopButtons(notifications, theme, state(redesign = true))
            bottom = createBottomButtons(state(redesign = false))
        }
        // The lists stay empty until the composition runs here.
        shadowOf(Looper.getMainLooper()).idle()
        // The old notification toggle sits after folders and brings its sound row; the redesign
        // moves notifications to the top as a plain row.
        assertEquals(
            listOf("SavedMessages", "Folders", "Notifications", "Sound", "Theme", "ChatListCompactMode", "Calls", "YandexId", "PhoneNumber"),
            old.map { it.id },
        )
        // The toggle's isSelected mirrors notificationsIsChecked = false.
        assertEquals(ButtonType.Toggle(isSelected = false, isEnabled = true), old[2].type)
        // The theme row shows the selected variant's name, taken from ThemeVariant.Dark.
        assertEquals(ButtonType.SelectedText("Dark"), old[4].type)
        assertEquals(listOf("Notifications", "SavedMessages", "Folders"), redesigned.map { it.id }.take(3))
        assertEquals(ButtonType.Default, redesigned[0].type)
        // Expected with showDebugPanelButton and showLogoutButton true and the support, about and
        // private policy flags false.
        assertEquals(listOf("Help", "DebugPanel", "VeltevanDebugPanel", "Logout"), bottom.map { it.id })
    }
}
