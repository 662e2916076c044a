package domain

import app.book.model.Audiobook
import app.book.model.Section2

/**
 * A showcase section of recommended audiobooks; like the other list sections it keeps its books
 * privately and the parent section gets null as its last argument.
 */
class BookRecord(
    uuid: String,
    title: String?,
    subtitle: String?,
    image: String?,
    description: String?,
    private val books: List<Audiobook>
) : Section2(uuid, title, subtitle, image, description, null)
