/*
 * Enumerates chain styles, each paired with an integer code in value.
 */
package com.yandex.dsl.views.layouts.constraint

enum class ChainStyle(val value: Int) {
    SPREAD(0),
    SPREAD_INSIDE(1),
    PACKED(2),
}
