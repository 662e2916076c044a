/*
 * Builds a TertiaryTile from display fields and privately keeps its books.
 */
package app.book.model

class BookCollection(
    uuid: String,
    title: String?,
    subtitle: String?,
    description: String?,
    imageUrl: String?,
    private val books: List<Book>,
) : TertiaryTile(uuid, title, subtitle, description, imageUrl)
