package app.mapper

import app.book.model.Image
import app.books2.CoverFragment

/** Convert a cover fragment to an Image; without a ratio, square covers get 1.0 and others 0.625. */
fun CoverFragment.toImage(isSquare: Boolean = false): Image {
    // A ratio from the server always wins; the fallback applies only when it is null, giving 1.0
    // when isSquare is set and 0.625 otherwise.
    return Image(
        null,
        this.url,
        null,
        this.ratio
            ?: if (isSquare) 1.0 else 0.625,
        backgroundColorHex,
    )
}
