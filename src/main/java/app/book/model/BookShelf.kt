/*
 * A primary tile that also carries a list of audiobooks.
 */
package app.book.model

class BookShelf(
    uuid: String,
    title: String?,
    subtitle: String?,
    description: String?,
    footer: String?,
    val books: List<Audiobook>
) : PrimaryTile(uuid, title, subtitle, description, footer, null)
