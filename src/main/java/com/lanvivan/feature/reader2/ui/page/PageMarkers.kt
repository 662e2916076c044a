/*
 * Holds a two-value enum, FILL or UNDERSCORE, nested in an otherwise empty class.
 */
package com.lanvivan.feature.reader2.ui.page

class PageMarkers {

    enum class Style {
        FILL,
        UNDERSCORE,
    }
}
