/*
 * A Section2 that holds a list of bookshelves. Like BannersBlock, it passes null as the
 * superclass's last argument.
 */
package app.book.model

import com.lanvivan.core.model.Bookshelf

class BookshelvesBlock(
    uuid: String,
    title: String?,
    subtitle: String?,
    image: String?,
    description: String?,
    private val bookshelves: List<Bookshelf>
) : Section2(uuid, title, subtitle, image, description, null)
