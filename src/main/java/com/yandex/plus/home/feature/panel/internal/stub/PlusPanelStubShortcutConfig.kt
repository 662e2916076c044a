/*
 * Describes one placeholder shortcut by its width mode and height.
 */
package com.yandex.plus.home.feature.panel.internal.stub

internal data class PlusPanelStubShortcutConfig(
    val widthType: WidthType,
    val height: Int
) {

    enum class WidthType {
        MATCH_PARENT,
        WRAP_CONTENT
    }
}
