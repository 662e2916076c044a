package com.yx360.design.compose.atoms

/**
 * Namespace for skeleton placeholder options.
 */
object DsSkeleton {
    /**
     * Shape used to draw the placeholder.
     */
    enum class Figure {
        Rectangle,
        Superellipse
    }
}
