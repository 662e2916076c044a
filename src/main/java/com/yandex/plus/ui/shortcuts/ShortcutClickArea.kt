/*
 * Lists three click areas, Button, Image and Shortcut, carrying no data.
 */
package com.yandex.plus.ui.shortcuts

public enum class ShortcutClickArea {
    Button, Image, Shortcut
}
