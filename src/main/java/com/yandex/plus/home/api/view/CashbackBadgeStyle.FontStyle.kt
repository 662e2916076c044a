/*
 * Six font styles combining regular, medium or bold weight with optional italics.
 */
package com.yandex.plus.home.api.view

public enum class FontStyle {
    REGULAR,

    MEDIUM,

    BOLD,

    ITALIC,

    MEDIUM_ITALIC,

    BOLD_ITALIC,
}
