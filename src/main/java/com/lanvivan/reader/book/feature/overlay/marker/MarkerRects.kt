/*
 * Converts the marker model into the overlay's types, one MarkerRect per rectangle, each taking
 * its StyledRect's color and mapped style.
 */
package com.lanvivan.reader.book.feature.overlay.marker

import com.lanvivan.reader.book.feature.marker.model.StyledRect

fun StyledRect.Style.toMarkerStyle(): MarkerOverlay.MarkerStyle = when (this) {
    StyledRect.Style.FILL -> MarkerOverlay.MarkerStyle.FILL
    StyledRect.Style.UNDERSCORE -> MarkerOverlay.MarkerStyle.UNDERSCORE
}

fun StyledRect.toMarkerRects(): List<MarkerOverlay.MarkerRect> =
    this.rects.map {
        MarkerOverlay.MarkerRect(this.color, it, this.style.toMarkerStyle())
    }

/**
 * Order is kept: a list with a two-rect marker and then a one-rect marker yields three MarkerRects
 * in that order.
 */
fun List<StyledRect>.toMarkerRects(): List<MarkerOverlay.MarkerRect> =
    this.flatMap { it.toMarkerRects() }
