/*
 * A SecondaryTile that holds a list of books and passes null as its last argument.
 */
package app.book.model

class BooksListBlock(
    uuid: String,
    title: String?,
    subtitle: String?,
    image: String?,
    description: String?,
    private val books: List<Book>
) : SecondaryTile(
    uuid, title, subtitle, image, description, null
)
