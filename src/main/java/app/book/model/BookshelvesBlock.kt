package app.book.model

/**
 * The bookshelves are held privately; the section gets null as its last argument.
 */
class BookshelvesBlock(
    uuid: String,
    title: String?,
    subtitle: String?,
    image: String?,
    description: String?,
    private val bookshelves: List<Bookshelf>
) : Section(uuid, title, subtitle, image, description, null)
