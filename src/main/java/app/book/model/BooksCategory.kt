/*
 * A PrimaryTile that holds a list of books and passes null as its last argument.
 */
package app.book.model

class BooksCategory(
    uuid: String,
    title: String?,
    subtitle: String?,
    image: String?,
    description: String?,
    private val books: List<Book>
) : PrimaryTile(
    uuid, title, subtitle, image, description, null
)
