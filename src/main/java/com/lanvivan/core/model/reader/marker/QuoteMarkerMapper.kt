/*
 * Converts a Quote into a Marker, turning its integer color into a Color.
 */
package com.lanvivan.core.model.reader.marker

import com.lanvivan.core.model.Quote
import app.marker3.Marker

/**
 * An unknown color code throws here; bookIsHidden is false whenever the book has no card.
 */
fun Quote.toMarker(): Marker =
    Marker(
        uuid,
        cfi,
        content,
        comment,
        Color.fromColorCode(color),
        isHidden,
        progress,
        bookIsHidden = book.card?.isPrivate == true,
    )
