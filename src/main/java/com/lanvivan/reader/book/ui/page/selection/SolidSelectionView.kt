/*
 * Holds only a nested Mode enum with light and dark values.
 */
package com.lanvivan.reader.book.ui.page.selection

class SolidSelectionView {

    enum class Mode {
        LIGHT, DARK
    }

}
