/*
 * Three theme values: dark, light and AUTO.
 */
package com.yandex.plus.ui.core.theme

public enum class PlusTheme {

    DARK,
    LIGHT,
    AUTO
}
