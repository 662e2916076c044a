/*
 * Two ways a marker can be drawn, solid or underline.
 */
package com.lanvivan.core.model.reader.marker

enum class MarkerStyle {
    SOLID,
    UNDERLINE,
}
