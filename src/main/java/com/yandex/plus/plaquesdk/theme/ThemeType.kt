/*
 * Two theme values, light and dark, with light as the default.
 */
package com.yandex.plus.plaquesdk.theme

public enum class ThemeType {

    LIGHT,
    DARK;

    public companion object {

        @JvmStatic
        public fun default(): ThemeType {
            return LIGHT
        }
    }
}
