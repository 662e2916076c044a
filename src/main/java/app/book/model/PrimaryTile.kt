/*
 * Sealed Section2 kind that hands all its constructor arguments, books included, straight to
 * Section2.
 */
package app.book.model

sealed class PrimaryTile(
    uuid: String,
    title: String?,
    subtitle: String?,
    description: String?,
    footer: String?,
    books: List<Any>?,
) : Section2(uuid, title, subtitle, description, footer, books)
