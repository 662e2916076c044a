/*
 * Groups a document's uuid, root path, items, chapters and preview flag.
 */
package app.reader.book

data class ParsedBookMetadata(
    val documentUuid: String,
    val rootPath: String,
    val items: List<Item>,
    val chapters: List<Chapter>,
    val isPreview: Boolean
)
