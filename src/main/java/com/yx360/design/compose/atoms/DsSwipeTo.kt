/*
 * Lists the directions a swipe can take: Start, End or StartAndEnd.
 */
package com.yx360.design.compose.atoms

object DsSwipeTo {
    enum class Direction {
        Start,
        End,
        StartAndEnd
    }
}
