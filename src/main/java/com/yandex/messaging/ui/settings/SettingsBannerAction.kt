/*
 * Closed set of settings banner actions; OpenOnboarding is its only case and holds no state.
 */
package com.yandex.messaging.ui.settings

internal sealed class SettingsBannerAction {
    data object OpenOnboarding : SettingsBannerAction()
}
