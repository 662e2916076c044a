/*
 * Holds a stub shortcut's width mode and height in one value.
 */
package com.yandex.plus.home.panel.stub

internal data class PlusPanelStubShortcutConfig(val widthType: WidthType, val height: Int) {
    internal enum class WidthType {
        MATCH_PARENT,
        WRAP_CONTENT
    }
}
