/*
 * Immutable screen state; `selectedItem` is resolved on construction from the item whose type
 * matches `selectedItemType`, or null.
 */
package com.yandex.messaging.ui.settings.privacy

internal data class PrivacyScreenUiState(
    val privacyItems: List<PrivacyItem> = emptyList(),
    val selectedItemType: PrivacyType? = null,
) {
    val selectedItem: PrivacyItem? = privacyItems.find { it.type == selectedItemType }
}
