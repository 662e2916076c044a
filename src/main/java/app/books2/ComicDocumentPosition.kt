/*
 * Immutable value pairing a page number with the ZonedDate it was viewed at.
 */
package app.books2

import lanvivan.reading.ZonedDate

data class ComicDocumentPosition(val pageNumber: Int, val viewedAt: ZonedDate)
