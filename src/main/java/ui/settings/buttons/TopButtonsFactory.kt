/*
 * Builds the ordered list of button models for the upper block of the settings screen from
 * notification, theme and general settings state. Most entries are plain navigation items behind a
 * single flag, while some carry a Toggle or SelectedText type that shows a current value next to
 * the title. Notifications take one of two forms, chosen by profileRedesignEnabled: a plain entry
 * near the top, or an older toggle group that also needs a non-null notificationState and may add
 * Sound and Vibration. Titles come from stringResource, so this must run in composition.
 */
package ui.settings.buttons

import accounts.ButtonDescription
import accounts.ButtonModel
import accounts.ButtonType
import accounts.IconResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.colors.DsTheme2 as DsTheme
import app.icons.BookmarkOutlineMdRegular
import app.icons.CallOutlineMdRegular
import app.icons.CameraOutlineRegularIcon
import app.icons.getFolderOutlineRegularIcon
import app.icons.ListCompactOutlineSm
import app.icons.LockOutlineMd
import app.icons.NotificationOutlineMdRegular
import app.icons.SmartphoneVibrationOutlineMdRegular
import app.icons.SpeakerMaxOutlineMdRegular
import app.icons.userGroupOutlineMdRegular
import app.icons.getYaIdOutlineRegularIcon
import com.yandex.messaging.R
import messenger.profile.ui.NotificationSettingsUiState
import messenger.profile.ui.SettingsScreenUiState
import themeselection.ThemeSettingsUiState
import themeselection.toLabelAndIcon

/**
 * notificationState is read only in the older notification path. When it is null and the redesign
 * is off, no notification entry is produced even if showNotificationsButton is true.
 */
@Composable
internal fun createTopButtons(
    notificationState: NotificationSettingsUiState?,
    themeState: ThemeSettingsUiState,
    settingsState: SettingsScreenUiState
): List<ButtonModel> {
    // The order of the add calls fixes the list order: redesigned Notifications, SavedMessages,
    // Folders, the older notification group, Theme, ChatListCompactMode, GalvoTo, Calls,
    // PrivatePolicy, Contacts, YandexId and PhoneNumber.
    return buildList {

        // This branch and the older one below both use the id Notifications, and their conditions
        // on profileRedesignEnabled exclude each other, so at most one such entry is added.
        if (settingsState.profileRedesignEnabled && settingsState.showNotificationsButton) {
            add(
                ButtonModel(
                    id = "Notifications",
                    title = stringResource(R.string.profile_notification_settings_switch_text),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.NotificationOutlineMdRegular),
                )
            )
        }

        // Избранное
        if (settingsState.showSavedMessagesNotLimited) {
            add(
                ButtonModel(
                    id = "SavedMessages",
                    title = stringResource(R.string.settings_saved_messages),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.BookmarkOutlineMdRegular),
                )
            )
        }

        // Папки
        if (settingsState.showFoldersSettings) {
            add(
                ButtonModel(
                    id = "Folders",
                    title = stringResource(R.string.folders_editor_settings_title),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.getFolderOutlineRegularIcon()),
                )
            )
        }

        // Уведомления (старая реализация)
        if (!settingsState.profileRedesignEnabled && settingsState.showNotificationsButton && notificationState != null) {
            // Main notification toggle
            add(
                ButtonModel(
                    id = "Notifications",
                    title = stringResource(notificationState.notificationTitleRes),
                    description = notificationState.notificationDescriptionRes?.let {
                        // A description exists only when notificationDescriptionRes is non-null;
                        // otherwise the entry's description stays null.
                        ButtonDescription(stringResource(it), 3)
                    },
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.NotificationOutlineMdRegular),
                    type = ButtonType.Toggle(
                        isSelected = notificationState.notificationsIsChecked,
                        isEnabled = notificationState.notificationsIsEnabled
                    ),
                )
            )

            // Sound toggle
            if (notificationState.showSoundButton) {
                // Sound and Vibration can be added only inside the older notification path, so
                // with the redesign on they are skipped whatever showSoundButton or
                // showVibrationButton say. Both are always enabled, unlike the main toggle, whose
                // isEnabled comes from notificationState.
                add(
                    ButtonModel(
                        id = "Sound",
                        title = stringResource(R.string.profile_notification_settings_switch_sound_text),
                        icon = IconResource.ImageVectorRes(DsTheme.elevations.SpeakerMaxOutlineMdRegular),
                        type = ButtonType.Toggle(
                            isSelected = notificationState.soundIsChecked,
                            isEnabled = true
                        ),
                    )
                )
            }

            // Vibration toggle
            if (notificationState.showVibrationButton) {
                add(
                    ButtonModel(
                        id = "Vibration",
                        title = stringResource(R.string.profile_notification_settings_switch_vibrate_text),
                        icon = IconResource.ImageVectorRes(DsTheme.elevations.SmartphoneVibrationOutlineMdRegular),
                        type = ButtonType.Toggle(
                            isSelected = notificationState.vibrationIsChecked,
                            isEnabled = true
                        ),
                    )
                )
            }
        }

        // Theme selection
        if (themeState.showThemeSettingsButton) {
            // toLabelAndIcon maps the selected theme to a pair of label resource and icon. The
            // icon becomes the entry's icon, and the resolved label is shown as the selected
            // value.
            val (themeLabelRes, themeIcon) = themeState.selectedTheme.toLabelAndIcon()
            add(
                ButtonModel(
                    id = "Theme",
                    title = stringResource(R.string.profile_theme_choice_title),
                    icon = IconResource.ImageVectorRes(themeIcon),
                    type = ButtonType.SelectedText(text = stringResource(themeLabelRes)),
                )
            )
        }

        // Compact mode
        if (settingsState.showCompactModeButton) {
            // The toggle's checked state mirrors compactModeIsChecked from the same state object
            // that decides whether the entry appears.
            add(
                ButtonModel(
                    id = "ChatListCompactMode",
                    title = stringResource(R.string.messaging_compact_mode),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.ListCompactOutlineSm),
                    type = ButtonType.Toggle(
                        isSelected = settingsState.compactModeIsChecked,
                        isEnabled = true
                    ),
                )
            )
        }

        // Group calls
        if (settingsState.showGalvoToButton) {
            // GalvoTo and Calls have separate flags but the same camera icon, so they differ only
            // by id and title.
            add(
                ButtonModel(
                    id = "GalvoTo",
                    title = stringResource(R.string.group_calls),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.CameraOutlineRegularIcon),
                )
            )
        }

        // Calls
        if (settingsState.showCallsButton) {
            add(
                ButtonModel(
                    id = "Calls",
                    title = stringResource(R.string.calls_settings_title),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.CameraOutlineRegularIcon),
                )
            )
        }

        // Private policy
        if (settingsState.showPrivatePolicyButton) {
            add(
                ButtonModel(
                    id = "PrivatePolicy",
                    title = stringResource(R.string.profile_privacy),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.LockOutlineMd),
                )
            )
        }

        // Contacts
        if (settingsState.showContactsButton) {
            add(
                ButtonModel(
                    id = "Contacts",
                    title = stringResource(R.string.messaging_profile_settings_contacts),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.userGroupOutlineMdRegular),
                )
            )
        }

        // Yandex ID (authorized users)
        if (settingsState.isAuthorized) {
            // This entry depends on isAuthorized rather than on a dedicated show flag, so every
            // authorized state adds it.
            add(
                ButtonModel(
                    id = "YandexId",
                    title = stringResource(R.string.settings_yandex_id),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.getYaIdOutlineRegularIcon()),
                )
            )
        }

        // The phone number is shown as the selected value beside the title. A null phoneNumber
        // falls back to an empty string rather than hiding the entry, because visibility depends
        // only on showPhoneNumberButton.
        if (settingsState.showPhoneNumberButton) {
            add(
                ButtonModel(
                    id = "PhoneNumber",
                    title = stringResource(R.string.settings_phone_number),
                    icon = IconResource.ImageVectorRes(DsTheme.elevations.CallOutlineMdRegular),
                    type = ButtonType.SelectedText(text = settingsState.phoneNumber ?: ""),
                )
            )
        }
    }
}
