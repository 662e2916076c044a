/*
 * Enum with two values, Visible and Dismissed, and no logic.
 */
package com.lanvivan.feature.reader2.banner

enum class DragValue {
    Visible, Dismissed
}
