/*
 * Maps a viewing entity to its comic and document identifiers for the viewingNotInserted error
 * report.
 */
package fenrevel

fun viewingToMap(params: ViewingParams) = mapOf(
    "comicbookUuid" to params.viewing.comicbookUuid,
    "documentUuid" to params.viewing.documentUuid,
)
