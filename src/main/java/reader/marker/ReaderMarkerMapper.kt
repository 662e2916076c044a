package reader.marker

import app.book.model.ReaderQuote
import app.marker3.Marker
import com.lanvivan.core.model.reader.marker.Color

/**
 * Every mapped quote is flagged as an existing marker, and its progress becomes the chapter
 * progress percent.
 */
public fun ReaderQuote.toReaderMarker(): Marker =
    Marker(
        uuid = uuid,
        cfi = cfi,
        content = content,
        comment = comment,
        color = Color.from(colorName = color),
        isHidden = isHidden,
        chapterProgressPercent = progress,
        isNewMarker = false,
    )
