/*
 * Groups the title, description and button texts for the child-mode PIN screens, one fixed set per
 * screen, as string-resource UiText values.
 */
package app.di.modules2

import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.UiText

sealed class ChildModeTitles(
    val title: UiText,
    val description: UiText,
    val button: UiText
) {

    object SetupPinTitles : ChildModeTitles(
        title = UiText.StringResource(R.string.child_mode_setup_pin_title),
        description = UiText.StringResource(R.string.child_mode_setup_pin_description),
        button = UiText.StringResource(R.string.child_mode_continue_without_pin)
    )

    /**
     * Both PIN-entry variants leave the description as UiText.Empty and share the repeat-login
     * button text; only their titles differ.
     */
    object EnterPinExitTitles : ChildModeTitles(
        title = UiText.StringResource(R.string.child_mode_enter_pin_exit_title),
        description = UiText.Empty,
        button = UiText.StringResource(R.string.child_mode_repeat_login)
    )

    object EnterPinSettingTitles : ChildModeTitles(
        title = UiText.StringResource(R.string.child_mode_enter_pin_setting_title),
        description = UiText.Empty,
        button = UiText.StringResource(R.string.child_mode_repeat_login)
    )
}
