/*
 * Tile that keeps a private, untyped books list and always passes null as PrimaryTile's final
 * argument.
 */
package app.book.model

class ShowcaseBooks(
    uuid: String,
    slug: String?,
    title: String?,
    subtitle: String?,
    imageUrl: String?,
    private val books: List<Any>,
) : PrimaryTile(uuid, slug, title, subtitle, imageUrl, null)
