package com.yx360.design.compose.atoms

object DsButtonClose {
    /**
     * Which glyph the close button shows.
     */
    enum class Type {
        Back,
        Close
    }
}
