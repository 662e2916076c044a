package reader.marker

import app.book.model.ReaderQuote
import app.marker3.Marker
import com.lanvivan.core.model.reader.marker.Color

/**
 * The quote's stored colour code becomes the marker colour, and its progress the marker progress.
 */
public fun ReaderQuote.toReaderMarker(): Marker =
    Marker(
        uuid = uuid,
        cfi = cfi,
        content = content,
        comment = comment,
        color = Color.fromColorCode(color),
        isHidden = isHidden,
        progress = progress,
    )
