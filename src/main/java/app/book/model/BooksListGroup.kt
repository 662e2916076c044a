/*
 * Has the same fields and the same SecondaryTile superclass as BooksListBlock.
 */
package app.book.model

class BooksListGroup(
    uuid: String,
    title: String?,
    subtitle: String?,
    image: String?,
    description: String?,
    private val books: List<Book>
) : SecondaryTile(
    uuid, title, subtitle, image, description, null
)
