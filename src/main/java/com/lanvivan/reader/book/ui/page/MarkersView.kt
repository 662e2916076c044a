/*
 * Internal class whose only member is a two-value mode enum, LIGHT or DARK.
 */
package com.lanvivan.reader.book.ui.page

internal class MarkersView {

    enum class Mode {
        LIGHT,
        DARK
    }
}
