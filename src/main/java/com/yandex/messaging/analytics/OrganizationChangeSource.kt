/*
 * Lowercase string tags for what triggered an organization change.
 */
package com.yandex.messaging.analytics

enum class OrganizationChangeSource(val tag: String) {
    Profile("profile"),
    PickerMenu("picker_menu"),
    AutoChange("auto_change")
}
