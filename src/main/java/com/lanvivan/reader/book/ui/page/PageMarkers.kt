/*
 * Class holding only a two-value enum of marker styles: FILL or UNDERSCORE.
 */
package com.lanvivan.reader.book.ui.page

class PageMarkers {

    enum class Style {
        FILL,
        UNDERSCORE
    }
}
