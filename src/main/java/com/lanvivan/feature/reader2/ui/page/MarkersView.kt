/*
 * Holds a two-value enum, LIGHT or DARK, nested in an otherwise empty class.
 */
package com.lanvivan.feature.reader2.ui.page

class MarkersView {

    enum class Mode {
        LIGHT,
        DARK,
    }
}
