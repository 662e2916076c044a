/*
 * Lists the two marker styles, SOLID and UNDERLINE, as plain enum constants.
 */
package com.lanvivan.reader.book.model.marker

enum class MarkerStyle {
    SOLID, UNDERLINE
}
