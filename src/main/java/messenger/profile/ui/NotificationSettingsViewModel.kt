package messenger.profile.ui

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.yandex.messaging.sdk.MessagingConfiguration
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The settings tab's notification rows (written from SettingsComposeFragment, its caller): the
 * notifications switch is the view preferences' "disable_all_notifications" (as the push code reads
 * it), turned off when the host app disables notifications; the sound and vibration switches show
 * while notifications are on.
 */
internal class NotificationSettingsViewModel @Inject constructor(
    @Named("sdk_view_preferences") private val viewPreferences: SharedPreferences,
    configuration: MessagingConfiguration,
) : ViewModel() {

    private val notificationsAllowed = configuration.areNotificationsEnabled

    private val _uiState = MutableStateFlow(readState())
    val uiState: StateFlow<NotificationSettingsUiState> = _uiState.asStateFlow()

    /** The notification settings screen's name for [uiState] (notification.settings). */
    val state: StateFlow<NotificationSettingsUiState> get() = uiState

    private fun readState(): NotificationSettingsUiState {
        val notificationsOn = notificationsAllowed && !viewPreferences.getBoolean(KEY_DISABLE_ALL, false)
        return NotificationSettingsUiState(
            notificationsIsChecked = notificationsOn,
            notificationsIsEnabled = notificationsAllowed,
            showSoundButton = notificationsOn,
            showVibrationButton = notificationsOn,
            soundIsChecked = viewPreferences.getBoolean(KEY_SOUND, true),
            vibrationIsChecked = viewPreferences.getBoolean(KEY_VIBRATION, true),
        )
    }

    fun onNotificationsClick() {
        viewPreferences.edit().putBoolean(KEY_DISABLE_ALL, _uiState.value.notificationsIsChecked).apply()
        _uiState.value = readState()
    }

    fun onSoundClick() {
        viewPreferences.edit().putBoolean(KEY_SOUND, !_uiState.value.soundIsChecked).apply()
        _uiState.value = readState()
    }

    fun onVibrationClick() {
        viewPreferences.edit().putBoolean(KEY_VIBRATION, !_uiState.value.vibrationIsChecked).apply()
        _uiState.value = readState()
    }

    // The notification settings screen's names for the three switches (notification.settings' onAction).
    fun onNotificationToggleClicked() = onNotificationsClick()

    fun onSoundToggleClicked() = onSoundClick()

    fun onVibrationToggleClicked() = onVibrationClick()

    private companion object {
        const val KEY_DISABLE_ALL = "disable_all_notifications"
        const val KEY_SOUND = "notifications_sound_enabled"
        const val KEY_VIBRATION = "notifications_vibration_enabled"
    }
}
